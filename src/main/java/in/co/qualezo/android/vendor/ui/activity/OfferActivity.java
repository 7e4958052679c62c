/*
 * Activity that shows the offer screen and sets up its shared toolbar. It titles the toolbar
 * "Offer", hides the filter and notification icons, and makes the back icon close the screen.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.co.qualezo.android.vendor.R;

public class OfferActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        toolBarSet();
    }

    private void toolBarSet() {
        Toolbar toolbar = findViewById(R.id.include_tool112);
        LinearLayout mtoolbar = toolbar.findViewById(R.id.toolbarCustom);
        // These views are looked up on the whole activity rather than inside the toolbar, so they
        // must have unique ids in activity_offer.
        TextView tvToolbarCommonTitle = findViewById(R.id.tvToolbarCommonTitle);
        ImageView imgToolbarCommonBack = findViewById(R.id.imgToolbarCommonBack);
        ImageView ImgToolbarFilter = findViewById(R.id.ImgToolbarFilter);
        ImageView ImgToolbarNotification = findViewById(R.id.ImgToolbarNotification);
        // INVISIBLE rather than GONE keeps the icons' space, so the title and back button stay
        // where the shared toolbar layout places them.
        ImgToolbarNotification.setVisibility(View.INVISIBLE);
        ImgToolbarFilter.setVisibility(View.INVISIBLE);
        tvToolbarCommonTitle.setVisibility(View.VISIBLE);
        tvToolbarCommonTitle.setText("Offer");
        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the normal back handling, so the icon acts exactly like the system
                // back button.
                onBackPressed();
            }
        });
    }
}
