/*
 * Builds a two-button alert from string resource ids. newInstance stores the four ids in the
 * fragment arguments and keeps the two click listeners in fields. onCreateDialog later reads the
 * ids back, turns them into text through the activity and attaches the listeners. The fragment has
 * to be made through newInstance, or it has neither arguments nor listeners.
 */
package in.co.qualezo.android.vendor.ui.fragments_dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

public class MyAlertDialogFragment extends DialogFragment {


    // The texts' ids live in the arguments, so each dialog keeps its own and a restored one
    // gets them back. Listeners cannot be kept there: a restored dialog's buttons only close it.
    private DialogInterface.OnClickListener positiveClickListener;
    private DialogInterface.OnClickListener negativeClickListener;


    /**
     * Each int must be a valid string resource id, since onCreateDialog passes every one of them
     * to getString.
     */
    public static MyAlertDialogFragment newInstance(int title, int message,
                                                    int positiveButtonTitle,
                                                    int negativeButtonTitle,
                                                    DialogInterface.OnClickListener positiveClickListener,
                                                    DialogInterface.OnClickListener negativeClickListener) {

        MyAlertDialogFragment frag = new MyAlertDialogFragment();

        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("message", message);
        args.putInt("positiveButtonTitle", positiveButtonTitle);
        args.putInt("negativeButtonTitle", negativeButtonTitle);
        frag.setArguments(args);
        frag.positiveClickListener = positiveClickListener;
        frag.negativeClickListener = negativeClickListener;

        return frag;

    }


    /**
     * Resolves the ids in order: title, message, positive label, negative label. A failed lookup,
     * such as an unknown id, throws and stops the chain.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Context act = getActivity();
        Bundle args = getArguments();
        AlertDialog.Builder alert = new AlertDialog.Builder(act);
        // If a lookup throws, the parts set before it stay on the builder; for example, a bad
        // message id leaves a dialog with only a title.
        try {
            alert
                    .setTitle(act.getString(args.getInt("title")))
                    .setMessage(act.getString(args.getInt("message")))
                    .setPositiveButton(act.getString(args.getInt("positiveButtonTitle")),
                            positiveClickListener)
                    .setNegativeButton(act.getString(args.getInt("negativeButtonTitle")),
                            negativeClickListener);
            return alert.create();
        } catch (Exception e) {
            Log.e("eclipse error", e.toString());
        }
        // Reached only after the catch. It logs the exception and returns whatever the builder
        // holds at that point, possibly an empty dialog.
        return alert.create();
    }


}
