/*
 * Base class for the app's activities. In onCreate it hides the support action bar on every screen
 * except HomeActivity and LoginSignUpActivity. It hands out fragment, dialog and font/locale
 * helpers that are created lazily and bound to this activity. setupUI makes taps outside text
 * fields hide the keyboard. On the home screen only, back presses pop fragments first and need a
 * second press to exit.
 */
package in.co.qualezo.android.vendor.utils.core;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import in.co.qualezo.android.vendor.interfaces.OnFragmentInteractionListener;
import in.co.qualezo.android.vendor.ui.activity.HomeActivity;
import in.co.qualezo.android.vendor.ui.login.LoginSignUpActivity;
import in.co.qualezo.android.vendor.utils.FontAndLocaleManager;

public abstract class BaseActivity extends AppCompatActivity implements
        OnFragmentInteractionListener {

    private static final String TAG = "BASE_ACTIVITY";
    /**
     * Set by the first exit-bound back press on the home screen and cleared 2000 ms later, so only
     * a second press inside that window finishes the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    private MyFragmentManager fragmentManager;
    private MyDialogManager dialogManager;
    private FontAndLocaleManager fontAndLocaleManager;
    private ActionBarManager actionBarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The runtime class is compared by exact canonical name, so a subclass of HomeActivity
            // would still get its action bar hidden.
            String home = HomeActivity.class.getCanonicalName();
            String login = LoginSignUpActivity.class.getCanonicalName();
            String activity = getClass().getCanonicalName();
            if (!home.equals(activity) &&
                    !login.equals(activity)) {
                ActionBar ab = getSupportActionBar();
                if (ab != null) {
                    ab.hide();
                }
            }
        } catch (Exception e) {
            // Any failure in the check is logged and onCreate goes on, so at worst the action bar
            // stays visible.
            Log.e("eclipse error", e.toString());
        }
    }

    public MyFragmentManager getMyFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new MyFragmentManager();
        }
        // Each call rebinds the shared manager to this activity before returning it, so callers
        // never get one with an unset context.
        fragmentManager.setContext(this);
        return fragmentManager;
    }

    public MyDialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new MyDialogManager();
        }
        dialogManager.setContext(this);
        return dialogManager;
    }

    public Typeface getcustomFont(int fonts) {
        /*int fonts is for which font you want to use */
        Typeface normalTypeface = null;
        if (fonts == 1) {
            normalTypeface = Typeface.createFromAsset(getAssets(), "fonts/Merriweather/Merriweather-Black.ttf");
        }

        if (fonts == 2) {
            normalTypeface = Typeface.createFromAsset(getAssets(), "fonts/Comfortaa-Bold.ttf");
        }
        return normalTypeface;
    }

    public FontAndLocaleManager getFontAndLocaleManager() {
        if (fontAndLocaleManager == null) {
            fontAndLocaleManager = new FontAndLocaleManager();
            // init runs only once, when the manager is first created; later calls return the same
            // instance.
            fontAndLocaleManager.init(this);
        }
        return fontAndLocaleManager;
    }

    public void setupUI(View view) {
        // EditText views are skipped so that touching a field keeps its keyboard; any other view,
        // ViewGroups included, has its touch listener replaced.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.
                            INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // Returning false leaves the touch unconsumed, so the view's own click and
                    // scroll handling still run after the keyboard is hidden.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // The walk recurses through every descendant, so calling it once on the root view
            // covers the whole screen.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        String currentActivityName = getClass().getCanonicalName();
        Log.d(TAG, "className=" + currentActivityName);
        String home = HomeActivity.class.getCanonicalName();
        String login = LoginSignUpActivity.class.getCanonicalName();
        // Only the home screen gets the custom handling; any other activity uses the default back
        // behaviour.
        if (currentActivityName.equals(home)) {
            int count = getMyFragmentManager().getFragmentsBackStackCount();
            Log.d(TAG, "Count = " + count);
            // One entry is kept as the base. For example, a count of 2 pops down to 1, and the
            // next press goes to the exit prompt.
            if (count > 1) {
                getMyFragmentManager().popBackStack(false);
            } else {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                    return;
                }
                doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // The Handler is tied to the looper of the calling thread, the main thread here,
                // so the reset runs on the UI thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        } else {
            super.onBackPressed();
        }
    }
}
