package in.co.qualezo.android.vendor.ui.fragments_dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

public class MyAlertDialogFragment extends DialogFragment {


    private static int title;
    private static int message;
    private static int positiveButtonTitle;
    private static int negativeButtonTitle;
    private static DialogInterface.OnClickListener positiveClickListener;
    private static DialogInterface.OnClickListener negativeClickListener;


    public static MyAlertDialogFragment newInstance(int title, int message,
                                                    int positiveButtonTitle,
                                                    int negativeButtonTitle,
                                                    DialogInterface.OnClickListener positiveClickListener,
                                                    DialogInterface.OnClickListener negativeClickListener) {

        MyAlertDialogFragment frag = new MyAlertDialogFragment();

        MyAlertDialogFragment.title = title;
        MyAlertDialogFragment.message = message;
        MyAlertDialogFragment.positiveButtonTitle = positiveButtonTitle;
        MyAlertDialogFragment.negativeButtonTitle = negativeButtonTitle;
        MyAlertDialogFragment.positiveClickListener = positiveClickListener;
        MyAlertDialogFragment.negativeClickListener = negativeClickListener;

        return frag;

    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Context act = getActivity();
        AlertDialog.Builder alert = new AlertDialog.Builder(act);
        try {
            alert
                    .setTitle(act.getString(title))
                    .setMessage(act.getString(message))
                    .setPositiveButton(act.getString(positiveButtonTitle),
                            positiveClickListener)
                    .setNegativeButton(act.getString(negativeButtonTitle),
                            negativeClickListener);
            return alert.create();
        } catch (Exception e) {
            Log.e("eclipse error", e.toString());
        }
        return alert.create();
    }


}
