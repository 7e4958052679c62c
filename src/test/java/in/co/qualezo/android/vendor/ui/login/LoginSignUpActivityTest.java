package in.co.qualezo.android.vendor.ui.login;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.co.qualezo.android.vendor.R;

@RunWith(RobolectricTestRunner.class)
public class LoginSignUpActivityTest {

    @Test
    public void launcherShowsLandingFragment() {
        LoginSignUpActivity activity = Robolectric.setupActivity(LoginSignUpActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.login_frame) instanceof LoginSignUpFragment);
    }
}
