/*
 * Tests vendor registration through the sign-up screen and provides register for other tests.
 * signUp opens sign-up from the landing screen, fills every field with a fixed mobile number,
 * password and company, and taps Sign Up without waiting. A successful registration shows
 * VendorSuccessDialog. Its Done button finishes the activity and starts the landing screen again,
 * from which the new account logs in.
 */
package in.co.qualezo.android.vendor.ui.login;

import static in.co.qualezo.android.vendor.AppTestSupport.PASSWORD;
import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static in.co.qualezo.android.vendor.ui.login.LoginFragmentTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.co.qualezo.android.vendor.AppTestSupport;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.activity.HomeActivity;
import in.co.qualezo.android.vendor.ui.dialog.VendorSuccessDialog;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class SignUpFragmentTest {

    private static LoginSignUpActivity signUp(String name, String email) {
        LoginSignUpActivity activity = Robolectric.setupActivity(LoginSignUpActivity.class);
        activity.findViewById(R.id.btLoginSignUpSignUp).performClick();
        shadowOf(activity.getMainLooper()).idle();
        type(activity, R.id.etSignUpName, name);
        type(activity, R.id.etSignUpEmail, email);
        type(activity, R.id.etSignUpMobile, "9800000099");
        type(activity, R.id.etSignUpPassword, PASSWORD);
        type(activity, R.id.etSignUpCompanyName, "Test Studio");
        // There is no wait here. An empty field is refused at once, while success or a duplicate
        // email arrives later and is waited for by the caller.
        activity.findViewById(R.id.btSignUp).performClick();
        return activity;
    }

    /** Registers a new vendor with a unique email through the sign-up screen and returns the email. */
    public static String register(String name) {
        // nanoTime makes the email new on every call, since an email that is already registered is
        // refused.
        String email = "v" + System.nanoTime() + "@salon.test";
        signUp(name, email);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VendorSuccessDialog);
        return email;
    }

    @Test
    public void newVendorRegistersReturnsToLandingAndLogsIn() {
        String email = "v" + System.nanoTime() + "@salon.test";
        final LoginSignUpActivity activity = signUp("Mira Das", email);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VendorSuccessDialog);
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.llPostSuccessDialogDone).performClick();
        assertTrue(activity.isFinishing());
        // The landing screen is rebuilt from the intent the finished activity started. It must
        // show the landing fragment, not the sign-up one.
        final LoginSignUpActivity landing = Robolectric.buildActivity(LoginSignUpActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(landing.getSupportFragmentManager().findFragmentById(R.id.login_frame) instanceof LoginSignUpFragment);
        landing.findViewById(R.id.btLoginSignUpLogin).performClick();
        shadowOf(landing.getMainLooper()).idle();
        LoginFragmentTest.submit(landing, email, PASSWORD);
        waitUntil(landing::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        // The name and email stored after login belong to the account just registered, showing the
        // sign-up values were kept.
        assertEquals("Mira Das", new PrefManager(landing).getUserName());
        assertEquals(email, new PrefManager(landing).getEmail());
    }

    @Test
    public void emptyFieldAndRegisteredEmailAreRefused() {
        // A unique email ensures that only the empty name can cause the refusal.
        signUp("", "x" + System.nanoTime() + "@salon.test");
        assertEquals("Required field(s) empty!", ShadowToast.getTextOfLatestToast());
        signUp("Asha Rao", AppTestSupport.VENDOR_EMAIL);
        waitUntil(() -> "Email already registered".equals(ShadowToast.getTextOfLatestToast()));
        // A duplicate sign-up must not reach the success dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof VendorSuccessDialog);
    }
}
