/*
 * Activity that only inflates the notification details layout; it reads no extras and adds no
 * behaviour.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.co.qualezo.android.vendor.R;

public class NotificationdetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notificationdetails);
    }
}
