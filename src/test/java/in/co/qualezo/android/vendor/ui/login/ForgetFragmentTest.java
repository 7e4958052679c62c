/*
 * Tests the forgot-password screen, reached from the launcher through the landing screen, Login
 * and the forget link. forgot types an email and taps submit without waiting. Callers therefore
 * read an immediate refusal toast, or wait for the server's answer.
 */
package in.co.qualezo.android.vendor.ui.login;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.co.qualezo.android.vendor.AppTestSupport;
import in.co.qualezo.android.vendor.R;

@RunWith(RobolectricTestRunner.class)
public class ForgetFragmentTest {

    private static LoginSignUpActivity forgot(String email) {
        LoginSignUpActivity activity = Robolectric.setupActivity(LoginSignUpActivity.class);
        activity.findViewById(R.id.btLoginSignUpLogin).performClick();
        // Fragment transactions run on the main looper. Idling it brings up the next screen before
        // its views are looked up.
        shadowOf(activity.getMainLooper()).idle();
        activity.findViewById(R.id.tvLoginForget).performClick();
        shadowOf(activity.getMainLooper()).idle();
        LoginFragmentTest.type(activity, R.id.etForgetEmail, email);
        activity.findViewById(R.id.btForgetSubmit).performClick();
        return activity;
    }

    @Test
    public void registeredEmailGetsResetMessage() {
        LoginSignUpActivity activity = forgot(AppTestSupport.VENDOR_EMAIL);
        waitUntil(() -> ("Password reset link sent to " + AppTestSupport.VENDOR_EMAIL).equals(ShadowToast.getTextOfLatestToast()));
        // On success the field is emptied, unlike the refused unknown email below, which keeps
        // what was typed.
        assertEquals("", ((TextView) activity.findViewById(R.id.etForgetEmail)).getText().toString());
    }

    @Test
    public void emptyAndUnknownEmailAreRefused() {
        forgot("");
        // An empty email is refused at once, before any request is made, so no wait is needed.
        assertEquals("Required field(s) empty!", ShadowToast.getTextOfLatestToast());
        LoginSignUpActivity activity = forgot("nobody@salon.test");
        waitUntil(() -> "Email not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("nobody@salon.test", ((TextView) activity.findViewById(R.id.etForgetEmail)).getText().toString());
    }
}
