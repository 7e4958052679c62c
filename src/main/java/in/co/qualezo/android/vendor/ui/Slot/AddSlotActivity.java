/*
 * Hosts AddSlotFragment in frame_slot under a toolbar that toolBarSet titles "Add Slot", with its
 * filter and notification icons hidden and its back icon acting as a back press.
 */
package in.co.qualezo.android.vendor.ui.Slot;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.co.qualezo.android.vendor.R;

public class AddSlotActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_slot);
        toolBarSet();
        // AddSlotFragment fills frame_slot. A recreated activity keeps the restored fragment.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_slot,new AddSlotFragment(),"").commit();
    }

    /**
     * Runs after setContentView because every lookup needs the inflated layout; the title and icon
     * views are searched across the whole activity layout, not inside the toolbar.
     */
    private void toolBarSet() {

        Toolbar toolbar = findViewById(R.id.include_tool112);
        LinearLayout toolbarCustom = toolbar.findViewById(R.id.toolbarCustom);
        TextView tvToolbarCommonTitle = findViewById(R.id.tvToolbarCommonTitle);
        ImageView imgToolbarCommonBack = findViewById(R.id.imgToolbarCommonBack);
        ImageView ImgToolbarFilter = findViewById(R.id.ImgToolbarFilter);
        ImageView imgToolbarNotification = findViewById(R.id.ImgToolbarNotification);
        // INVISIBLE rather than GONE keeps the icons' space in the layout.
        imgToolbarNotification.setVisibility(View.INVISIBLE);
        ImgToolbarFilter.setVisibility(View.INVISIBLE);
        tvToolbarCommonTitle.setVisibility(View.VISIBLE);
        tvToolbarCommonTitle.setText("Add Slot");
        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No fragment was added to the back stack, so this back press finishes the
                // activity.
                onBackPressed();
            }
        });

    }
}
