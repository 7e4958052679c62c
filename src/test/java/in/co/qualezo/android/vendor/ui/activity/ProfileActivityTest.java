/*
 * Registers a new account, signs in, and opens the profile screen from the first drawer row. It
 * checks the name, email and mobile shown there, saves a new name, and waits for the success
 * toast. It then signs in again and expects the drawer to show the new name.
 */
package in.co.qualezo.android.vendor.ui.activity;

import static in.co.qualezo.android.vendor.AppTestSupport.PASSWORD;
import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.login.LoginFragmentTest;
import in.co.qualezo.android.vendor.ui.login.SignUpFragmentTest;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredProfileAndSavedNameReachesServerAndDrawer() {
        // The new account is registered under the name Old Name, and the mobile 9800000099 is what
        // the profile must then show.
        String email = SignUpFragmentTest.register("Old Name");
        HomeActivity home = LoginFragmentTest.openHome(email, PASSWORD).get();
        ((RecyclerView) home.findViewById(R.id.rv_navigation)).getChildAt(0).performClick();
        // The profile screen is built from the intent that the drawer row tap recorded.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Old Name", text(profile, R.id.etProfileName));
        assertEquals(email, text(profile, R.id.tvProfileEmail));
        assertEquals("9800000099", text(profile, R.id.tvProfileMobile));
        ((EditText) profile.findViewById(R.id.etProfileName)).setText("New Name");
        profile.findViewById(R.id.btProfileSave).performClick();
        waitUntil(() -> "Profile updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh sign-in builds a new home, so its drawer name reflects the saved profile rather
        // than the old screen's state.
        assertEquals("New Name", text(LoginFragmentTest.openHome(email, PASSWORD).get(), R.id.tvDrawerUserName));
    }
}
