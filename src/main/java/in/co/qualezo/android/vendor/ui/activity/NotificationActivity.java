/*
 * Hosts a NotificationFragment in frame_notifications under a toolbar titled Notifications whose
 * back icon acts like the Back button. Through DataPassCart.communicate, a "cancel" message in any
 * letter case replaces the shown fragment with a new instance.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.interfaces.DataPassCart;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

public class NotificationActivity extends AppCompatActivity implements DataPassCart
{
    private ProgressDialog mProgress;
    private PrefManager prefManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        prefManager = new PrefManager(this);


        toolBarSet();

        // replace removes whatever the frame holds, including a fragment restored after
        // recreation, so only one NotificationFragment is shown.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_notifications, new NotificationFragment(), "").commit();


    }

    private void toolBarSet() {

        Toolbar toolBar = findViewById(R.id.include_tool112);
        LinearLayout toolbarCustom = toolBar.findViewById(R.id.toolbarCustom);
        TextView tvCommonTitle = findViewById(R.id.tvToolbarCommonTitle);
        ImageView imgCommonBack = findViewById(R.id.imgToolbarCommonBack);
        ImageView imgFilter = findViewById(R.id.ImgToolbarFilter);
        ImageView imgNotification = findViewById(R.id.ImgToolbarNotification);


        //Assigned Value
        imgNotification.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the hidden icons' space in the shared toolbar, so the
        // title's position does not shift.
        imgFilter.setVisibility(View.INVISIBLE);
        tvCommonTitle.setVisibility(View.VISIBLE);
        tvCommonTitle.setText("Notifications");

        //click Listener
        imgCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void communicate(String msg) {
        // Any text other than "cancel", compared ignoring case, leaves the current fragment in
        // place.
        if (msg.equalsIgnoreCase("cancel")) {
            NotificationFragment fragment = new NotificationFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_notifications, fragment, "").commit();

        }

    }
}
