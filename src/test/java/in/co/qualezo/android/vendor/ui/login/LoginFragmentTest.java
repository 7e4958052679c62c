/*
 * Tests vendor login and provides the login helpers other tests reuse. openLogin starts the
 * launcher, opens its login screen and submits the form. openHome also waits for the login to
 * finish, then starts HomeActivity with the intent the login produced and waits until the dialog
 * shown while it loads is closed. The tests cover a good login and what it stores, a wrong
 * password, empty fields, a non-vendor account and the network check.
 */
package in.co.qualezo.android.vendor.ui.login;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.co.qualezo.android.vendor.AppTestSupport;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.network.NetworkConnectionCheck;
import in.co.qualezo.android.vendor.ui.activity.HomeActivity;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types into the shown login screen and taps Login. */
    public static LoginSignUpActivity submit(LoginSignUpActivity activity, String email, String password) {
        type(activity, R.id.etLoginEmail, email);
        type(activity, R.id.etLoginPassword, password);
        activity.findViewById(R.id.btLogin).performClick();
        // Idling runs whatever the click posted to the main looper before returning. A server
        // reply can still arrive later, which is why callers wait on toasts.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    /** Starts the launcher, opens its login screen and logs in. */
    public static LoginSignUpActivity openLogin(String email, String password) {
        LoginSignUpActivity activity = Robolectric.setupActivity(LoginSignUpActivity.class);
        activity.findViewById(R.id.btLoginSignUpLogin).performClick();
        shadowOf(activity.getMainLooper()).idle();
        return submit(activity, email, password);
    }

    /** Logs in and starts HomeActivity with the Intent the login built; waits for its package list. */
    public static ActivityController<HomeActivity> openHome(String email, String password) {
        final LoginSignUpActivity activity = openLogin(email, password);
        // The launcher finishes once login succeeds, and only then has it started HomeActivity,
        // whose intent is taken next.
        waitUntil(activity::isFinishing);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        // HomeActivity shows a dialog while its package list loads, so the dialog closing marks
        // the list as loaded.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return home;
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given text exactly.
     * It finds messages shown on screen rather than as toasts.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The loop condition also guards the cast: a plain View never enters the loop and falls
        // through to false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void seededVendorLogsInAndHomeOpens() {
        final LoginSignUpActivity activity = openLogin(AppTestSupport.VENDOR_EMAIL, AppTestSupport.PASSWORD);
        waitUntil(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PrefManager prefManager = new PrefManager(activity);
        assertEquals(AppTestSupport.VENDOR_ID, prefManager.getID());
        assertEquals("Asha Rao", prefManager.getUserName());
        assertFalse(prefManager.getToken().isEmpty());
        // Scans every value in the com.o2o preferences file to make sure the password itself was
        // not kept after login.
        assertFalse(activity.getSharedPreferences("com.o2o", 0).getAll().containsValue(AppTestSupport.PASSWORD));
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        final LoginSignUpActivity activity = openLogin(AppTestSupport.VENDOR_EMAIL, "wrong-pass");
        waitUntil(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // No next started activity means the home screen was never launched.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAndOtherRoleAreRefused() {
        final LoginSignUpActivity activity = openLogin(AppTestSupport.VENDOR_EMAIL, "");
        assertEquals("Required field(s) empty!", ShadowToast.getTextOfLatestToast());
        // The same screen is reused with an account that exists but has another role. Its message
        // appears in the view tree, so shows is used to find it.
        submit(activity, "partner@salon.test", AppTestSupport.PASSWORD);
        waitUntil(() -> shows(activity.getWindow().getDecorView(), "Please Login Vendor App"));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty stored id shows that the refused login saved nothing.
        assertEquals("", new PrefManager(activity).getID());
    }

    @Test
    public void networkCheckOnADeviceWithoutMobileNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Removes the mobile network from the shadow ConnectivityManager so the check sees no
        // connection. The check shows the connectivity toast itself.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        assertFalse(new NetworkConnectionCheck(context).isConnected());
        assertEquals("Check your Internet connectivity!", ShadowToast.getTextOfLatestToast());
    }
}
