/*
 * Shows a success message with a single "done" area. Tapping it closes the dialog and relaunches
 * the activity that hosts it, so that activity is rebuilt from scratch. The dialog holds a
 * FragmentActivity because it both starts and finishes that activity.
 */
package in.co.qualezo.android.vendor.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import in.co.qualezo.android.vendor.R;

public class VendorSuccessDialog extends Dialog implements View.OnClickListener {

    public FragmentActivity activity;
    public Dialog d;
    private TextView tvPostSuccessDialogTitle, tvPostSuccessDialogTitle1, tvPostSuccessDialogTitleMsg;
    private LinearLayout llPostSuccessDialogDone;

    public VendorSuccessDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vendor_success_dialog);

        llPostSuccessDialogDone = findViewById(R.id.llPostSuccessDialogDone);
        // Only the done area is bound and wired; the title and message text views are never looked
        // up, so their text is whatever the layout holds.
        llPostSuccessDialogDone.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPostSuccessDialogDone:
                // The dialog is closed first, so its window is gone before its owning activity
                // finishes.
                dismiss();
                // restart the hosting activity
                Intent intent = new Intent();
                // An explicit intent for the host's own class starts a fresh instance of it, and
                // finish() removes the current one.
                intent.setClass(activity, activity.getClass());
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
