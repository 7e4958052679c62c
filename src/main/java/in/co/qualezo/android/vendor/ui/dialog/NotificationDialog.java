/*
 * Shows one notification in a plain dialog. The constructor keeps the date, title and text.
 * onCreate, which runs when the dialog is first shown, inflates the layout, fills the three text
 * views and routes both the dismiss button and the close icon to onClick, which closes the dialog.
 */
package in.co.qualezo.android.vendor.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import in.co.qualezo.android.vendor.R;

public class NotificationDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public Dialog d;
    public Button btDialogDismiss;

    private ImageView imgDialogClose;
    private TextView tvDialogTitle;
    private TextView tvDialogDate;
    private TextView tvDialogNotification;
    /**
     * Set only by the constructor and read once in onCreate, so changing them after the dialog is
     * shown does not update the views.
     */
    private String title, date, notification;

    public NotificationDialog(Context context, String date, String title, String notification) {
        super(context);
        this.context = context;
        this.title = title;
        this.date = date;
        this.notification = notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, because Android rejects window feature requests once
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notification_dialog);

        btDialogDismiss = findViewById(R.id.btDialogDismiss);
        imgDialogClose = findViewById(R.id.imgDialogClose);
        tvDialogTitle = findViewById(R.id.tvDialogTitle);
        tvDialogDate = findViewById(R.id.tvDialogDate);
        tvDialogNotification = findViewById(R.id.tvDialogNotification);
        btDialogDismiss.setOnClickListener(this);
        imgDialogClose.setOnClickListener(this);

        // Joining with "" turns a null field into the text "null" rather than passing null to
        // setText.
        tvDialogDate.setText("" + date);
        tvDialogNotification.setText("" + notification);
        tvDialogTitle.setText("" + title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btDialogDismiss:
                dismiss();

                break;
            case R.id.imgDialogClose:
                dismiss();
                break;
            default:
                break;
        }
        // Runs after the switch for any view id, listed or not, so every click routed here ends
        // with the dialog closed.
        dismiss();
    }
}
