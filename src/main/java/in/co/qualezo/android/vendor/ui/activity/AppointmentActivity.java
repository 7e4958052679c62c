/*
 * Hosts the appointment list: onCreate sets up the toolbar and places a new AppointmentFragment in
 * frame_appointment. The activity is also the DataPassCart that the fragment takes in onAttach. A
 * "cancel" message through communicate swaps in another fresh AppointmentFragment, whose onResume
 * loads the bookings again.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.interfaces.DataPassCart;

/**
 * Implementing DataPassCart is required, because AppointmentFragment casts its host to this
 * interface in onAttach and throws if the cast fails.
 */
public class AppointmentActivity extends AppCompatActivity implements DataPassCart {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        toolBarSet();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        AppointmentFragment fragment = new AppointmentFragment();
        fragmentTransaction.replace( R.id.frame_appointment , fragment , "" ).commit();

    }
    private void toolBarSet() {
        Toolbar toolbar = findViewById(R.id.include_tool112);
        LinearLayout toolLogo = toolbar.findViewById(R.id.toolbarCustom);
        TextView title = findViewById(R.id.tvToolbarCommonTitle);
        ImageView back = findViewById( R.id.imgToolbarCommonBack );
        ImageView filter = findViewById( R.id.ImgToolbarFilter );
        ImageView notification = findViewById( R.id.ImgToolbarNotification );
        notification.setVisibility( View.INVISIBLE );
        filter.setVisibility( View.INVISIBLE );
        title.setVisibility( View.VISIBLE );
        title.setText( "Appointment" );
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppointmentActivity.this.onBackPressed();
            }
        } );
    }

    @Override
    public void communicate(String msg) {
        // Matching ignores case, so "Cancel" or "CANCEL" also reload the list; any other message
        // does nothing, and a null msg throws a NullPointerException here.
        if(msg.equalsIgnoreCase("cancel")){
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            AppointmentFragment fragment = new AppointmentFragment();
            // Replacing rather than adding removes the old fragment, so only one list sits in the
            // frame.
            fragmentTransaction.replace( R.id.frame_appointment , fragment , "" ).commit();

        }
    }
}
