/*
 * Shows a dialog whose content is any layout given by resource id and hands the inflated view to
 * an OnDialogViewHandler, so the caller wires its own controls. newInstance stores the layout,
 * type and modal flag in the arguments. onCreateDialog inflates the layout, builds a title-less
 * AlertDialog that holds back the back key, applies the modal flag and passes the layout id, type
 * and view to the handler.
 */
package in.co.qualezo.android.vendor.ui.fragments_dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import in.co.qualezo.android.vendor.interfaces.OnDialogViewHandler;

public class MyDialogFragment extends DialogFragment {


    // Layout, type and modal live in the arguments, so each dialog keeps its own and a restored
    // one gets them back. The handler cannot be kept there.
    private OnDialogViewHandler onDialogViewHandler;

    /**
     * The handler is held only in a field, so onCreateDialog has one only when the fragment was
     * created through this method.
     */
    public static MyDialogFragment newInstance(int layoutRes, int dialogType, boolean modal, OnDialogViewHandler onDialogViewHandler) {

        MyDialogFragment frag = new MyDialogFragment();

        Bundle args = new Bundle();
        args.putInt("layoutRes", layoutRes);
        args.putInt("dialogType", dialogType);
        args.putBoolean("modal", modal);
        frag.setArguments(args);
        frag.onDialogViewHandler = onDialogViewHandler;

        return frag;

    }


    public Dialog onCreateDialog(Bundle savedInstanceState) {

        FragmentActivity act = getActivity();
        int layoutRes = getArguments().getInt("layoutRes");
        AlertDialog.Builder alert = new AlertDialog.Builder(act);
        try {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, because setView below places the view in the
            // AlertDialog's own container.
            View view = inflater.inflate(layoutRes, null, false);
            AlertDialog dialog = alert
                    .setTitle(null)
                    .setView(view)
                    .setOnKeyListener(new Dialog.OnKeyListener() {

                        // Don't dismiss dialog when back is hit.
                        public boolean onKey(DialogInterface dialog,
                                             int keyCode, KeyEvent event) {
                            // A dialog acts on the back key when it is released, so consuming only
                            // ACTION_UP is enough to stop it closing; the press itself passes
                            // through.
                            if (keyCode == KeyEvent.KEYCODE_BACK
                                    && event.getAction() == KeyEvent.ACTION_UP)
                                return true; // Consume the event
                            return false;
                        }


                    })
                    .create();

            // By default a tap outside closes the dialog. The modal branch turns that off and also
            // blocks cancelling.
            dialog.setCanceledOnTouchOutside(true);

            if (getArguments().getBoolean("modal")) {
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
            }

            // The handler runs before the dialog is shown, so it can set listeners and text on the
            // view. If it throws, the catch returns a blank dialog without the layout.
            onDialogViewHandler.handleViewInteracton(layoutRes, getArguments().getInt("dialogType"), view);
            return dialog;
        } catch (Exception e) {
            Log.e("eclipse error", e.toString());
        }
        return alert.create();
    }


}
