/*
 * Shows the About screen: onCreate inflates activity_about and then sets up the shared toolbar for
 * it. The filter and notification icons are hidden, the title reads "About Us", and the back icon
 * acts like the system back action.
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

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because the toolbar views are looked up in the layout it
        // inflates.
        toolBarSet();
    }

    private void toolBarSet() {
        Toolbar toolbar = findViewById(R.id.include_tool112);
        LinearLayout toolLogo = toolbar.findViewById(R.id.toolbarCustom);
        TextView title = findViewById(R.id.tvToolbarCommonTitle);
        ImageView back = findViewById( R.id.imgToolbarCommonBack );
        ImageView filter = findViewById( R.id.ImgToolbarFilter );
        ImageView notification = findViewById( R.id.ImgToolbarNotification );
        // INVISIBLE rather than GONE keeps the icons' space, so the toolbar row does not shift.
        notification.setVisibility( View.INVISIBLE );
        filter.setVisibility( View.INVISIBLE );
        title.setVisibility( View.VISIBLE );
        title.setText( "About Us" );
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutActivity.this.onBackPressed();
            }
        } );
    }
}
