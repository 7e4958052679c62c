/*
 * Drives the package screens end to end under Robolectric: a package is created through
 * CreatePackageActivity, then looked for in the all-packages list and the view-existing list,
 * where it is edited or deleted, and toasts and list rows are checked after each step. save fills
 * and submits the form, create adds a package under a nanoTime-based name, and reload pauses and
 * resumes a list screen so it fetches again before a row is searched by name. Saves and deletes
 * finish asynchronously, so each check after them first waits for the form to finish or for the
 * expected toast text.
 */
package in.co.qualezo.android.vendor.ui.createPackage;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import in.co.qualezo.android.vendor.ListSteps;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.activity.ShowAllPackageActivity;
import in.co.qualezo.android.vendor.ui.viewExisting.ViewExistingActivity;

@RunWith(RobolectricTestRunner.class)
public class CreatePackageActivityTest {

    /** Fills the package form opened with the intent and saves it; returns the screen. */
    private static CreatePackageActivity save(Intent intent, String name, String price) {
        final CreatePackageActivity form = Robolectric.buildActivity(CreatePackageActivity.class, intent).setup().get();
        // Waits for the category spinner to get its adapter before typing, so the save does not
        // run against a form whose categories are still loading.
        waitUntil(() -> ((Spinner) form.findViewById(R.id.spPackageCategory)).getAdapter() != null);
        ((EditText) form.findViewById(R.id.etPackageName)).setText(name);
        ((EditText) form.findViewById(R.id.etPackagePrice)).setText(price);
        ((EditText) form.findViewById(R.id.etPackageDescription)).setText("Made by a test");
        // The click only starts the save, so nothing is waited for here. Callers either read a
        // refusal toast at once or wait for the form to finish.
        form.findViewById(R.id.btPackageSave).performClick();
        return form;
    }

    private static String create() {
        // System.nanoTime makes the name unique, so rows left by earlier tests or runs cannot
        // match it.
        String name = "Pkg " + System.nanoTime();
        final CreatePackageActivity form = save(ListSteps.fromHome(R.id.btHomeAddOffer), name, "650");
        // A successful save finishes the form. Waiting for that ensures the toast read next is the
        // one from this add.
        waitUntil(form::isFinishing);
        assertEquals("Package added successfully", ShadowToast.getTextOfLatestToast());
        return name;
    }

    /** Resumes the list screen again (as on coming back to it) and returns the row showing the name. */
    private static View reload(ActivityController<?> list, int listId, String name) {
        // Pausing and then resuming runs the screen's resume path, as on coming back from another
        // screen, which is where the list is expected to fetch again.
        list.pause().resume();
        final RecyclerView rv = list.get().findViewById(listId);
        // Waits only for some rows to appear. The wanted row may still be absent, in which case
        // row gives null, which several callers assert.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return ListSteps.row(rv, R.id.tvPackageName, name);
    }

    @Test
    public void newPackageIsListedWithFullSizePhotoAndInViewExisting() {
        String name = create();
        // Opens the all-packages screen with the intent ListSteps.fromHome builds for the home
        // screen's View All link.
        ActivityController<ShowAllPackageActivity> all = Robolectric.buildActivity(ShowAllPackageActivity.class,
                ListSteps.fromHome(R.id.tvHomeSPVewAll)).setup();
        View row = reload(all, R.id.rvHomePackage, name);
        assertNotNull(row);
        row.findViewById(R.id.imgPackageHome).performClick();
        // Tapping the row's photo opens a PopupWindow. Robolectric's application shadow records
        // the latest one, so it can be inspected and then closed through its close button.
        PopupWindow photo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(photo.isShowing());
        assertNotNull(photo.getContentView().findViewById(R.id.image));
        photo.getContentView().findViewById(R.id.ib_close).performClick();
        assertFalse(photo.isShowing());

        ActivityController<ViewExistingActivity> existing = Robolectric.buildActivity(ViewExistingActivity.class,
                ListSteps.fromHome(R.id.tvViewExisting)).setup();
        assertNotNull(reload(existing, R.id.rvViewExisting, name));

        // Cleans up through the UI by choosing Delete from the row's edit menu. The test then
        // waits for the delete toast, because the request completes asynchronously.
        ListSteps.menu(reload(all, R.id.rvHomePackage, name), R.id.imgPackageHomeEdit, "Delete");
        waitUntil(() -> "Package deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // This is checked without another reload, so the list as shown must drop the row as soon
        // as the delete succeeds.
        assertNull(ListSteps.row(all.get().findViewById(R.id.rvHomePackage), R.id.tvPackageName, name));
    }

    @Test
    public void editedPackageShowsNewValuesAndDeletedOneIsGone() {
        String name = create();
        ActivityController<ShowAllPackageActivity> all = Robolectric.buildActivity(ShowAllPackageActivity.class,
                ListSteps.fromHome(R.id.tvHomeSPVewAll)).setup();
        ListSteps.menu(reload(all, R.id.rvHomePackage, name), R.id.imgPackageHomeEdit, "Edit");
        // Edit starts an activity whose intent carries the package name in package_name. That same
        // intent is reused to open the form in edit mode.
        Intent edit = shadowOf(all.get()).getNextStartedActivity();
        assertEquals(name, edit.getStringExtra("package_name"));
        final CreatePackageActivity form = save(edit, name + " v2", "720");
        waitUntil(form::isFinishing);
        // Opened from the edit intent, the same form reports an update instead of an add.
        assertEquals("Package updated successfully", ShadowToast.getTextOfLatestToast());
        // Each reload fetches again. The old name vanishing and the new one appearing show the
        // rename replaced the package instead of adding a copy.
        assertNull(reload(all, R.id.rvHomePackage, name));
        assertNotNull(reload(all, R.id.rvHomePackage, name + " v2"));

        ActivityController<ViewExistingActivity> existing = Robolectric.buildActivity(ViewExistingActivity.class,
                ListSteps.fromHome(R.id.tvViewExisting)).setup();
        // the row of the screen's one load: a reload now would add a second copy of the list
        RecyclerView shown = existing.get().findViewById(R.id.rvViewExisting);
        // This screen's single load is asynchronous, so the test waits for the edited row to show
        // before using it.
        waitUntil(() -> ListSteps.row(shown, R.id.tvPackageName, name + " v2") != null);
        ListSteps.menu(ListSteps.row(shown, R.id.tvPackageName, name + " v2"), R.id.imgPackageHomeEdit, "Delete");
        waitUntil(() -> "Package deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ListSteps.row(shown, R.id.tvPackageName, name + " v2"));
        // After the check on the shown list, both screens are reloaded, so both lists must agree
        // that the package is gone.
        assertNull(reload(existing, R.id.rvViewExisting, name + " v2"));
        assertNull(reload(all, R.id.rvHomePackage, name + " v2"));
    }

    @Test
    public void emptyPackageFormIsRefused() {
        Intent intent = ListSteps.fromHome(R.id.btHomeAddOffer);
        // The three cases are both fields empty, price missing and name missing. Each must give
        // the same toast while the form stays open.
        for (String[] fields : new String[][]{{"", ""}, {"Only Name", ""}, {"", "500"}}) {
            // A fresh activity is built from the same intent for each case, so no text from an
            // earlier case carries over.
            CreatePackageActivity form = save(intent, fields[0], fields[1]);
            assertEquals("Required field(s) empty!", ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        }
    }
}
