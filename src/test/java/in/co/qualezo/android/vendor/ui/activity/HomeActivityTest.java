/*
 * Covers the vendor home screen after a real sign-in. The @Before method logs in and keeps both
 * the ActivityController, whose pause().resume() triggers a reload, and the HomeActivity itself.
 * Tests tap shortcuts and drawer rows and read the Intent that the shadow recorded as the next
 * started activity. They also check back handling and logout against PrefManager. Further tests
 * check that a reload for an account with no packages clears the old grid rows, and that the
 * request-queue threads drop back after a reload and a logout. Every check that involves the
 * drawer goes through drawerOpen, because the drawer's slide only advances when the window is
 * drawn.
 */
package in.co.qualezo.android.vendor.ui.activity;

import static in.co.qualezo.android.vendor.AppTestSupport.PASSWORD;
import static in.co.qualezo.android.vendor.AppTestSupport.VENDOR_EMAIL;
import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.co.qualezo.android.vendor.AppTestSupport;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.createPackage.CreatePackageActivity;
import in.co.qualezo.android.vendor.ui.fragments_dialogs.MyAlertDialogFragment;
import in.co.qualezo.android.vendor.ui.login.LoginFragmentTest;
import in.co.qualezo.android.vendor.ui.login.LoginSignUpActivity;
import in.co.qualezo.android.vendor.ui.login.LoginSignUpFragment;
import in.co.qualezo.android.vendor.ui.login.SignUpFragmentTest;
import in.co.qualezo.android.vendor.ui.menu.MenuActivity;
import in.co.qualezo.android.vendor.ui.viewExisting.ViewExistingActivity;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Kept alongside home so that tests can run the pause and resume cycle that reloads the
     * screen.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void openHome() {
        controller = LoginFragmentTest.openHome(VENDOR_EMAIL, PASSWORD);
        home = controller.get();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric removes each recorded intent as it returns it, so successive calls yield the
     * following starts, and null once none are left.
     */
    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    /** Lets the drawer's slide run (Robolectric draws no frames by itself) and tells whether it is open. */
    private boolean drawerOpen() {
        // The bitmap serves only as a target to draw the decor view into.
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        // Ten rounds of 100 ms give the slide a full second of looper time, with a draw after each
        // step.
        for (int i = 0; i < 10; i++) {
            shadowOf(home.getMainLooper()).idleFor(Duration.ofMillis(100));
            home.getWindow().getDecorView().draw(canvas);
        }
        return ((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START);
    }

    @Test
    public void showsStoredProfileAndAtMostSixPackages() {
        // The company name is shown behind the prefix "Welcome, ".
        assertEquals("Welcome, Glow Salon", text(R.id.tvHomeCompanyName));
        assertEquals("Asha Rao", text(R.id.tvDrawerUserName));
        assertEquals(VENDOR_EMAIL, text(R.id.tvDrawerEmail));
        assertEquals("9876543210", text(R.id.tvDrawerPhone));
        // getChildCount counts laid-out rows, so the grid holds exactly six for this vendor.
        assertEquals(6, ((RecyclerView) home.findViewById(R.id.recyclerViewHomePackage)).getChildCount());
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        // ids and screens are parallel arrays: tapping ids[i] must start screens[i].
        int[] ids = {R.id.myImageViewNewBooking, R.id.myImageViewProfile, R.id.myImageViewMenu, R.id.llHomeNewReview,
                R.id.btHomeAddOffer, R.id.tvViewExisting, R.id.imgHomeNotification, R.id.tvHomeSPVewAll};
        Class<?>[] screens = {AppointmentActivity.class, VendorDetailsActivity.class, MenuActivity.class, ReviewActivity.class,
                CreatePackageActivity.class, ViewExistingActivity.class, NotificationActivity.class, ShowAllPackageActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            Intent intent = next();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only index 4, the add-offer button that opens CreatePackageActivity, carries the
            // extra NewPackage with the value "NewPackage". Every other shortcut leaves it null.
            assertEquals(i == 4 ? "NewPackage" : null, intent.getStringExtra("NewPackage"));
        }
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        Class<?>[] screens = {ProfileActivity.class, VendorDetailsActivity.class, NotificationActivity.class, AppointmentActivity.class,
                HistoryAppointmentActivity.class, FeedBackActivity.class, AboutActivity.class, TermConditionActivity.class};
        RecyclerView items = home.findViewById(R.id.rv_navigation);
        // The drawer list holds exactly one row per expected screen, eight in all.
        assertEquals(screens.length, items.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            home.findViewById(R.id.imgHomeMenu).performClick();
            assertTrue(drawerOpen());
            items.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
            // A single row tap starts exactly one activity.
            assertNull(next());
            assertFalse(drawerOpen());
        }
    }

    @Test
    public void backClosesOpenDrawerFirstThenTwoPressesLeave() {
        // Back runs in three stages: the first press only closes the open drawer, the second shows
        // the exit toast, and the third finishes home.
        home.findViewById(R.id.imgHomeMenu).performClick();
        assertTrue(drawerOpen());
        home.onBackPressed();
        assertFalse(drawerOpen());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void logoutClearsStoredAccountAndShowsLanding() {
        home.findViewById(R.id.imgHomeMenu).performClick();
        home.findViewById(R.id.llLogout).performClick();
        // Logout completes asynchronously, so the test waits for home to finish before reading the
        // toast and prefs.
        waitUntil(home::isFinishing);
        assertEquals("Logout successfully", ShadowToast.getTextOfLatestToast());
        PrefManager prefManager = new PrefManager(home);
        // Logout resets the stored id and token to empty strings.
        assertEquals("", prefManager.getID());
        assertEquals("", prefManager.getToken());
        // The intent logout started, when built into a LoginSignUpActivity, shows
        // LoginSignUpFragment in login_frame.
        LoginSignUpActivity landing = Robolectric.buildActivity(LoginSignUpActivity.class, next()).setup().get();
        assertTrue(landing.getSupportFragmentManager().findFragmentById(R.id.login_frame) instanceof LoginSignUpFragment);
    }

    @Test
    public void emptyReloadLeavesNoEarlierRows() {
        RecyclerView grid = home.findViewById(R.id.recyclerViewHomePackage);
        assertTrue(grid.getChildCount() > 0);
        // A freshly registered account owns no packages, so reloading as that account yields an
        // empty list.
        String email = SignUpFragmentTest.register("Empty Grid");
        // The login screen finishes once sign-in succeeds, and that switches the stored account
        // before the reload.
        waitUntil(LoginFragmentTest.openLogin(email, PASSWORD)::isFinishing);
        controller.pause().resume();
        // The latest dialog is taken as the reload's progress dialog. Once it hides and the looper
        // idles, none of the first vendor's rows may remain.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(home.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, grid.getChildCount());
    }

    @Test
    public void reloadAndLogoutStopTheirRequestQueues() {
        // The count is taken before the extra reload and the logout. Waiting until it falls back
        // to that count or below shows that the queues started by resume and logout are stopped.
        long before = AppTestSupport.volleyThreads();
        controller.pause().resume();
        home.findViewById(R.id.imgHomeMenu).performClick();
        home.findViewById(R.id.llLogout).performClick();
        waitUntil(() -> home.isFinishing() && AppTestSupport.volleyThreads() <= before);
    }

    @Test
    public void sharedHelpersLoadFontsShowAlertAndExpandedSortSheet() {
        // Font indices 1 and 2 each yield a typeface.
        assertNotNull(home.getcustomFont(1));
        assertNotNull(home.getcustomFont(2));
        home.getDialogManager().showOkCancelAlert(R.string.app_name, R.string.noiternet, android.R.string.ok, android.R.string.cancel, null, null);
        home.getDialogManager().showOkCancelAlert(R.string.app_name, R.string.feedback, android.R.string.ok, android.R.string.cancel, null, null);
        shadowOf(home.getMainLooper()).idle();
        // The alert fragment is registered under the canonical name of MyAlertDialogFragment.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(MyAlertDialogFragment.class.getCanonicalName()) instanceof MyAlertDialogFragment);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals("each alert keeps its own text", home.getString(R.string.noiternet), shadowOf((AlertDialog) shown.get(shown.size() - 2)).getMessage().toString());
        assertEquals(home.getString(R.string.feedback), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        home.showBottomSheetDialog();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The sort sheet must open fully expanded, not at its collapsed height.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet.findViewById(R.id.design_bottom_sheet)).getState());
    }
}
