/*
 * Tests the vendor's service menu: listing, adding, editing and deleting services through
 * MenuActivity and AddMenuActivity. openMenu starts the menu with the intent built for the home
 * screen's menu button. add taps Add and completes the form opened from the started intent. reload
 * pauses and resumes the menu so it fetches again before a row is searched by title. Saves and
 * deletes finish asynchronously, so each check waits for the form to finish or for the expected
 * toast.
 */
package in.co.qualezo.android.vendor.ui.menu;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import in.co.qualezo.android.vendor.ListSteps;
import in.co.qualezo.android.vendor.R;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** Opens the add/edit screen with the intent, types name and price and saves. */
    private static AddMenuActivity save(Intent intent, String name, String price) {
        AddMenuActivity form = Robolectric.buildActivity(AddMenuActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.etAddMenuName)).setText(name);
        ((EditText) form.findViewById(R.id.etAddMenuPrice)).setText(price);
        ((EditText) form.findViewById(R.id.etAddMenuCategory)).setText("Hair");
        ((EditText) form.findViewById(R.id.etAddMenuTime)).setText("45 min");
        // The click only starts the save. Callers either read a refusal toast at once or wait for
        // the form to finish.
        form.findViewById(R.id.btAddMenuSave).performClick();
        return form;
    }

    private static ActivityController<MenuActivity> openMenu() {
        return Robolectric.buildActivity(MenuActivity.class, ListSteps.fromHome(R.id.myImageViewMenu)).setup();
    }

    /** Comes back to the menu (its onResume reloads) and returns the row of the service, or null. */
    private static View reload(ActivityController<MenuActivity> menu, String name) {
        menu.pause().resume();
        final RecyclerView rv = menu.get().findViewById(R.id.rvMenu);
        // Waits only for some rows to appear. The wanted row may still be absent, in which case
        // null is returned.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return ListSteps.row(rv, R.id.tvMenuTitleList, name);
    }

    private static String add(ActivityController<MenuActivity> menu, String name) {
        menu.get().findViewById(R.id.btMenuAdd).performClick();
        // The Add button starts an activity, and its intent is used to open the form as the app
        // itself would.
        final AddMenuActivity form = save(shadowOf(menu.get()).getNextStartedActivity(), name, "350");
        waitUntil(form::isFinishing);
        assertEquals("Service added successfully", ShadowToast.getTextOfLatestToast());
        return name;
    }

    @Test
    public void menuListsServicesAndAddsOne() {
        ActivityController<MenuActivity> menu = openMenu();
        // Haircut must already be listed before anything is added.
        assertNotNull(reload(menu, "Haircut"));
        String name = add(menu, "Service " + System.nanoTime());
        View row = reload(menu, name);
        assertEquals("350", ((TextView) row.findViewById(R.id.tvMenuPriceList)).getText().toString());
        // Duration is shown with a prefix, while the price appears exactly as typed.
        assertEquals("Duration : 45 min", ((TextView) row.findViewById(R.id.tvServiceListDuration)).getText().toString());
    }

    @Test
    public void editedServiceShowsNewValuesAndDeletedOneIsGone() {
        ActivityController<MenuActivity> menu = openMenu();
        String name = add(menu, "Service " + System.nanoTime());
        ListSteps.menu(reload(menu, name), R.id.imgMenuEditList, "Edit");
        Intent edit = shadowOf(menu.get()).getNextStartedActivity();
        // Edit passes the service name in the service_name extra, and that intent opens the form
        // in edit mode.
        assertEquals(name, edit.getStringExtra("service_name"));
        final AddMenuActivity form = save(edit, name + " v2", "420");
        waitUntil(form::isFinishing);
        assertEquals("Service updated successfully", ShadowToast.getTextOfLatestToast());
        // Fresh reloads show that the rename replaced the old row instead of adding another.
        assertNull(reload(menu, name));
        View row = reload(menu, name + " v2");
        assertEquals("420", ((TextView) row.findViewById(R.id.tvMenuPriceList)).getText().toString());

        ListSteps.menu(row, R.id.imgMenuEditList, "Delete");
        waitUntil(() -> "Service deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        // This is checked before any reload, so the visible list must drop the row once the delete
        // succeeds.
        assertNull(ListSteps.row(menu.get().findViewById(R.id.rvMenu), R.id.tvMenuTitleList, name + " v2"));
        assertNull(reload(menu, name + " v2"));
    }

    @Test
    public void emptyServiceFormIsRefused() {
        MenuActivity menu = openMenu().get();
        menu.findViewById(R.id.btMenuAdd).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // The three cases are both fields empty, price missing and name missing. Each opens a
        // fresh form from the same intent and must be refused without closing.
        for (String[] fields : new String[][]{{"", ""}, {"Only Name", ""}, {"", "200"}}) {
            AddMenuActivity form = save(intent, fields[0], fields[1]);
            assertEquals("Required field(s) empty!", ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        }
    }
}
