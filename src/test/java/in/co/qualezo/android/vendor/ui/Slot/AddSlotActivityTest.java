/*
 * Tests for the slot screen against the server's slot data. Each test signs in the seeded vendor,
 * sets up the screen and waits for the progress bar to be GONE. Helpers fire the calendar listener
 * through reflection, choose spinner values by text and tap Add Slot. add reports a newly opened
 * sheet only when the latest dialog has changed. The tests cover listing, adding and deleting a
 * slot, the input checks, and recreating or destroying the screen during a load.
 */
package in.co.qualezo.android.vendor.ui.Slot;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CalendarView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import in.co.qualezo.android.vendor.AppTestSupport;
import in.co.qualezo.android.vendor.ListSteps;
import in.co.qualezo.android.vendor.R;

/** The slot screen, started by the host as a declared activity (no screen of the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class AddSlotActivityTest {

    /**
     * Kept so that a test can recreate or destroy the screen; activity is reassigned after a
     * recreate.
     */
    private ActivityController<AddSlotActivity> controller;
    private AddSlotActivity activity;

    @Before
    public void open() {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(AddSlotActivity.class).setup();
        activity = controller.get();
        // waitUntil runs the main looper, so the first day's reply is delivered before any test
        // step.
        waitUntil(this::loaded);
    }

    private boolean loaded() {
        // A load counts as finished once pbslot is GONE; the helpers check this after each request
        // they start.
        return activity.findViewById(R.id.pbslot).getVisibility() == View.GONE;
    }

    /** Picks a day on the calendar as a tap does: the calendar calls the screen's date listener. */
    private void pick(int calendarId, int year, int month, int day) {
        CalendarView calendar = activity.findViewById(calendarId);
        // CalendarView keeps its listener in a delegate's mOnDateChangeListener field. Calling
        // that listener directly does what a tap does and needs no laid-out calendar. The lookup
        // relies on these platform field names.
        Object delegate = ReflectionHelpers.getField(calendar, "mDelegate");
        CalendarView.OnDateChangeListener listener = ReflectionHelpers.getField(delegate, "mOnDateChangeListener");
        listener.onSelectedDayChange(calendar, year, month, day);
    }

    /** Shows the list of the day (month counted from 0, as the calendar does) once it has loaded. */
    private void list(int year, int month, int day) {
        // calendarView picks the day to list; mCalendarViewAddSlot picks the date of the new slot.
        pick(R.id.calendarView, year, month, day);
        waitUntil(this::loaded);
    }

    private View slot(String time) {
        return ListSteps.row(activity.findViewById(R.id.rvSlot), R.id.tvSlotTime, time);
    }

    private void select(int spinnerId, String value) {
        Spinner spinner = activity.findViewById(spinnerId);
        // Matches by equals on each item and never breaks, so with duplicates the last match wins;
        // with no match the selection stays as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (value.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
            }
        }
    }

    /** Sets the spinners to "HH:mm" from and to and taps Add Slot; returns the sheet that opened, or null. */
    private Dialog add(String from, String to) {
        // Captured first so that a tap which only shows a toast, and opens no new dialog, returns
        // null.
        Dialog before = ShadowDialog.getLatestDialog();
        // Expects exact HH:mm: "10:30" gives hour "10" from characters 0-1 and minute "30" from
        // index 3 on.
        select(R.id.spAddSlotFromH, from.substring(0, 2));
        select(R.id.spAddSlotFromM, from.substring(3));
        select(R.id.spAddSlotToH, to.substring(0, 2));
        select(R.id.spAddSlotToM, to.substring(3));
        activity.findViewById(R.id.btAddSlot).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        return sheet == before ? null : sheet;
    }

    @Test
    public void listsTodaysSlotsAddsOneAfterTheSheetAndDeletesIt() {
        // The first load lists today, which the server gives two slots.
        assertNotNull(slot("10:00-11:00"));
        assertNotNull(slot("14:00-15:00"));
        assertNull(slot("11:00-12:00"));

        // The month counts from 0, so 5 is June and the sheet shows "20-06-2031".
        pick(R.id.mCalendarViewAddSlot, 2031, 5, 20);
        Dialog sheet = add("10:00", "11:30");
        assertEquals("20-06-2031", ((TextView) sheet.findViewById(R.id.tvBottomSlotDialogDate)).getText().toString());
        // The time label carries a leading space.
        assertEquals(" 10:00 - 11:30", ((TextView) sheet.findViewById(R.id.tvBottomSlotDialogTime)).getText().toString());
        sheet.findViewById(R.id.btBottomSlotDialog).performClick();
        // Confirming closes the sheet before the reply arrives; the toast below marks the reply.
        assertFalse(sheet.isShowing());
        waitUntil(() -> "Slot added successfully".equals(ShadowToast.getTextOfLatestToast()));

        list(2031, 5, 20);
        ListSteps.menu(slot("10:00-11:30"), R.id.imgSlotEditList, "Delete");
        waitUntil(() -> "Slot deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(slot("10:00-11:30"));
        // An array holds the flag because the anonymous observer can only capture effectively
        // final locals.
        final boolean[] told = {false};
        ((RecyclerView) activity.findViewById(R.id.rvSlot)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // The day is now empty, and reloading it must still call onChanged; otherwise the list
        // could keep stale rows.
        list(2031, 5, 20);
        assertTrue("an emptied day tells the list", told[0]);
        assertNull(slot("10:00-11:30"));
    }

    @Test
    public void slotNotStartingBeforeItsEndOrWithoutDateIsRefused() {
        // No date is picked yet, so the first two refusals show that the time check runs before
        // the date check.
        assertNull(add("10:00", "10:00"));
        assertEquals("Please set Correct Slot Time", ShadowToast.getTextOfLatestToast());
        assertNull(add("15:00", "14:45"));
        assertEquals("Please set Correct Slot Time", ShadowToast.getTextOfLatestToast());
        // Valid times still fail while mCalendarViewAddSlot has no chosen date.
        assertNull(add("09:00", "09:15"));
        assertEquals("Please Select Slot Date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recreatedScreenKeepsItsFormAndLeavingBeforeAnAnswerIsSafe() {
        select(R.id.spAddSlotToH, "15");
        activity = controller.recreate().get();
        waitUntil(this::loaded);
        // The selected hour survives the recreate, so the spinners restore their state.
        assertEquals("15", ((Spinner) activity.findViewById(R.id.spAddSlotToH)).getSelectedItem());

        pick(R.id.calendarView, 2031, 5, 21);
        // Read before destroy, so the wait below can watch the old view after the activity is
        // gone.
        View progress = activity.findViewById(R.id.pbslot);
        controller.pause().stop().destroy();
        waitUntil(() -> progress.getVisibility() == View.GONE);
    }
}
