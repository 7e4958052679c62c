/*
 * Shows the static terms-and-conditions layout under the shared toolbar, whose back icon returns
 * to the previous screen.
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

public class TermConditionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_condition);


        toolBarSet();
    }

    /**
     * Same toolbar setup as the other screens: the filter and notification icons are hidden but
     * keep their space, and the title reads "Terms & Conditions".
     */
    private void toolBarSet() {
        Toolbar mToolbar = findViewById(R.id.include_tool112);
        LinearLayout toolbarCustom = mToolbar.findViewById(R.id.toolbarCustom);
        TextView tvToolbarCommonTitle = findViewById(R.id.tvToolbarCommonTitle);
        ImageView imgToolbarCommonBack = findViewById(R.id.imgToolbarCommonBack);
        ImageView ImgToolbarFilter = findViewById(R.id.ImgToolbarFilter);
        ImageView ImgToolbarNotification = findViewById(R.id.ImgToolbarNotification);
        ImgToolbarNotification.setVisibility(View.INVISIBLE);
        ImgToolbarFilter.setVisibility(View.INVISIBLE);
        tvToolbarCommonTitle.setVisibility(View.VISIBLE);

        tvToolbarCommonTitle.setText("Terms & Conditions");

        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handled like the system back button, so this activity closes and the previous
                // one is shown again.
                onBackPressed();
            }
        });

    }
}
