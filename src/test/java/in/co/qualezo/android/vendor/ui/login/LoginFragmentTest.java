package in.co.qualezo.android.vendor.ui.login;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.co.qualezo.android.vendor.AppTestSupport;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.activity.HomeActivity;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    private LoginSignUpActivity openLogin(String email, String password) {
        LoginSignUpActivity activity = Robolectric.setupActivity(LoginSignUpActivity.class);
        activity.findViewById(R.id.btLoginSignUpLogin).performClick();
        shadowOf(activity.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.etLoginEmail)).setText(email);
        ((EditText) activity.findViewById(R.id.etLoginPassword)).setText(password);
        activity.findViewById(R.id.btLogin).performClick();
        return activity;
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
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        final LoginSignUpActivity activity = openLogin(AppTestSupport.VENDOR_EMAIL, "wrong-pass");
        waitUntil(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
