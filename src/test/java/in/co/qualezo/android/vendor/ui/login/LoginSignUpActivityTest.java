/*
 * Checks the launcher's fragment navigation. The landing fragment sits in login_frame at start,
 * and the buttons and back arrow swap in the login, landing and sign-up fragments in turn.
 */
package in.co.qualezo.android.vendor.ui.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.co.qualezo.android.vendor.R;

@RunWith(RobolectricTestRunner.class)
public class LoginSignUpActivityTest {

    private static Object tapAndShow(LoginSignUpActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // Idling first lets the fragment transaction commit, so the frame holds the fragment just
        // requested.
        return activity.getSupportFragmentManager().findFragmentById(R.id.login_frame);
    }

    @Test
    public void launcherShowsLandingThatLeadsToLoginAndSignUp() {
        LoginSignUpActivity activity = Robolectric.setupActivity(LoginSignUpActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.login_frame) instanceof LoginSignUpFragment);
        assertTrue(tapAndShow(activity, R.id.btLoginSignUpLogin) instanceof LoginFragment);
        assertTrue(tapAndShow(activity, R.id.imgLoginBack) instanceof LoginSignUpFragment);
        assertTrue(tapAndShow(activity, R.id.btLoginSignUpSignUp) instanceof SignUpFragment);
    }
}
