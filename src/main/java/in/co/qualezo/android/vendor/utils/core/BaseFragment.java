/*
 * Base fragment for screens hosted by an activity that implements OnFragmentInteractionListener.
 * onAttach stores that host in mListener and sets the window to keep the soft keyboard hidden and
 * to pan when input is shown. onViewCreated passes the new view to the host's setupUI so that taps
 * outside fields close the keyboard, and onDetach clears the listener. Subclasses must implement
 * the two response callbacks.
 */
package in.co.qualezo.android.vendor.utils.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import in.co.qualezo.android.vendor.interfaces.OnFragmentInteractionListener;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            // The cast to AppCompatActivity relies on the listener host being an activity;
            // BaseActivity is both.
            mListener = (OnFragmentInteractionListener) context;
            ((AppCompatActivity) context).getWindow().setSoftInputMode(WindowManager.
                    LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } else {
            // A host that does not implement the listener fails at attach time instead of later on
            // a null listener.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupClickToHideKeyboard(view);
    }

    private void setupClickToHideKeyboard(View view) {
        // The cast needs the host to be a BaseActivity; the null check skips the setup after
        // onDetach has cleared the listener.
        if (view != null && mListener != null)
            ((BaseActivity) mListener).setupUI(view);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Called with the caller's requestId to tell concurrent requests apart; isFailure and
     * responseStr carry the outcome of a completed response.
     */
    public abstract void onResponseOk(int requestId,
                                      boolean isFailure, String responseStr);

    public abstract void onResponseNotOkOrError(int requestId, String urlRequested);
}
