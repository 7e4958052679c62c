/*
 * Dialog helper obtained through BaseActivity.getDialogManager, which sets the context before
 * returning it. OK/Cancel alerts go through the activity's MyFragmentManager as a dialog fragment;
 * snackbars and toasts are shown directly.
 */
package in.co.qualezo.android.vendor.utils.core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class MyDialogManager {

    /**
     * Tag under which MyFragmentManager.closeCustomDialog looks up the dialog to remove.
     */
    public static final String CUSTOM_DIALOG_FRAGMENT = MyDialogManager.class.getCanonicalName();
    public static final int DIALOG_TYPE_WAIT = 1;
    private BaseActivity context;

    public void setContext(BaseActivity context) {
        this.context = context;
    }

    public void showOkCancelAlert(int titleId, int messageId,
                                  int positiveBtnTextId, int negativeBtnTextId,
                                  DialogInterface.OnClickListener positiveBtnClicklistener,
                                  DialogInterface.OnClickListener negativeBtnClicklistener) {
        // Routing through the fragment manager means a new alert replaces any earlier alert
        // fragment of the same class still present.
        context.getMyFragmentManager().showOkCancelAlertFragment(titleId, messageId, positiveBtnTextId, negativeBtnTextId, positiveBtnClicklistener, negativeBtnClicklistener);
    }

    public void showSnackBar(String message, View view) {
        // The view is needed because Snackbar finds a suitable parent in its hierarchy to attach
        // to.
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
