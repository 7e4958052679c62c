/*
 * Tests for the bookings list, the booking details screen and the history screen. Each test signs
 * in the seeded vendor first. Helpers find a row by the date it shows and wait until the Volley
 * reply has filled the list. buttons turns a row's four action buttons into a comma-joined string.
 * Some tests bind the adaptors directly to fixed Datum lists, and rebind one holder to a second
 * item, to check that recycled rows are reset. Others tap actions, wait for the list to reload and
 * read the server's new state through freshly opened screens. The last tests cover empty reloads,
 * replies that arrive after leaving, and whether Volley threads end.
 */
package in.co.qualezo.android.vendor.ui.activity;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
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

import in.co.qualezo.android.vendor.Adaptor.BookingAdaptor;
import in.co.qualezo.android.vendor.Adaptor.BookingDetailsAdaptor;
import in.co.qualezo.android.vendor.AppTestSupport;
import in.co.qualezo.android.vendor.ListSteps;
import in.co.qualezo.android.vendor.Model.Booking.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.Arrays;

/** Bookings 5701..5712 of the stand-in's data.txt, which only these tests use. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentActivityTest {

    /**
     * The order here fixes the order of the entries in the strings that buttons returns: accept,
     * cancel, complete, start.
     */
    private static final int[] BUTTONS = {R.id.tvAppointmentListAccept, R.id.tvAppointmentListCancel,
            R.id.tvAppointmentListComplete, R.id.tvAppointmentListService};

    @Before
    public void signIn() {
        // Runs before each test, so every screen sends vendor 11's id.
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
    }

    private static View row(Activity a, int listId, int textId, String text) {
        RecyclerView rv = a.findViewById(listId);
        return rv == null ? null : ListSteps.row(rv, textId, text);
    }

    /** The row of the list whose text view shows the text, once the list has loaded it. */
    private static View loaded(Activity a, int listId, int textId, String text) {
        waitUntil(() -> row(a, listId, textId, text) != null);
        // waitUntil returns nothing, so the row is looked up again once the condition holds.
        return row(a, listId, textId, text);
    }

    private static View booking(Activity a, String date) {
        return loaded(a, R.id.rvAppointment, R.id.tvAppointmentDate, date);
    }

    /** Texts of the row's accept, cancel, complete and start buttons, "-" for a hidden one. */
    private static String buttons(View row) {
        StringBuilder s = new StringBuilder();
        for (int id : BUTTONS) {
            TextView t = row.findViewById(id);
            // INVISIBLE and GONE both become "-". Example: "Accept,Cancel,Booking Pending!,-,"
            // means the start button alone is hidden. The trailing comma comes from the last
            // append.
            s.append(t.getVisibility() == View.VISIBLE ? t.getText() : "-").append(',');
        }
        return s.toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static AppointmentActivity appointments() {
        // setup runs through resume, so the list request has been sent when this returns.
        return Robolectric.buildActivity(AppointmentActivity.class).setup().get();
    }

    /** Taps the booking row of the date and opens the details screen with the Intent the row built. */
    private static GetBookingDetailsActivity details(Activity list, String date) {
        booking(list, date).findViewById(R.id.cdAppointment).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(GetBookingDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // Built with the same Intent, so the details screen gets whatever extras the row put in
        // it.
        return Robolectric.buildActivity(GetBookingDetailsActivity.class, intent).setup().get();
    }

    /** The details row of the service or package title: "price|status|" and its "Package For" text. */
    private static String detail(Activity d, String title) {
        View r = loaded(d, R.id.rvAppointmentDetails, R.id.tvAppointmentDetailsPackageTitle, title);
        // Example: a package row gives "1200|Pending|Package For: Unisex", while a service row
        // leaves the last part empty: "300|Pending|".
        return text(r, R.id.tvAppointmentDetailsPackagePrice) + "|" + text(r, R.id.tvAppointmentDetailsStatus)
                + "|" + text(r, R.id.tvAppointmentDetailsPackageFor);
    }

    @Test
    public void homeShortcutListsBookingsAndARowOpensItsDetails() {
        AppointmentActivity list = HomeLinks.open(AppointmentActivity.class, R.id.myImageViewNewBooking, null);
        View r = booking(list, "01-03-2031");
        assertEquals("Name: Neha Shah", text(r, R.id.tvAppointmentUserName));
        assertEquals("12:00 PM", text(r, R.id.tvAppointmentListTime));
        // 05-03-2031 is a cancelled booking, as the history test shows, so the open list leaves it
        // out.
        assertNull(row(list, R.id.rvAppointment, R.id.tvAppointmentDate, "05-03-2031"));
        GetBookingDetailsActivity d = details(list, "01-03-2031");
        assertEquals("Booking Id : 5701", text(d.getWindow().getDecorView(), R.id.tvGetBookingId));
        RecyclerView rv = d.findViewById(R.id.rvAppointmentDetails);
        // Booking 5701 has two detail rows, the Haircut service and the Hair Spa Deluxe package.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
    }

    /** A past booking row as the history list parses it. */
    private static Datum past(String date, String status, String workStatus) {
        Datum d = new Datum();
        d.setDate(date);
        d.setStatus(status);
        d.setWorkStatus(workStatus);
        // The service and package ids are fixed, so only date, status and workStatus differ
        // between rows.
        d.setServiceId("203");
        d.setPackageId("0");
        return d;
    }

    @Test
    public void rowButtonsFollowStatusAndWorkStatus() {
        AppointmentActivity list = appointments();
        // From these cases: status 1 with workStatus 0 shows Start Service, and once work has
        // started only End Service stays.
        assertEquals("Accept,Cancel,Booking Pending!,-,", buttons(booking(list, "01-03-2031")));
        assertEquals("Accept,Cancel,Booking Pending!,-,", buttons(booking(list, "10-03-2031")));
        assertEquals("Accepted,-,End Service,Start Service,", buttons(booking(list, "02-03-2031")));
        assertEquals("Accepted,-,End Service,-,", buttons(booking(list, "03-03-2031")));
        // A separate RecyclerView becomes the content view, so ListSteps.row can lay out rows that
        // the open list never receives from the server.
        RecyclerView rv = new RecyclerView(list);
        rv.setLayoutManager(new LinearLayoutManager(list));
        rv.setAdapter(new BookingAdaptor(list, Arrays.asList(past("04-03-2031", "2", "1"), past("05-03-2031", "3", "0")),
                new ProgressDialog(list), new PrefManager(list), list));
        list.setContentView(rv);
        // Status 2 with workStatus 1 shows only the completed label; status 3 shows only
        // Cancelled.
        assertEquals("-,-,Booking completed,-,", buttons(ListSteps.row(rv, R.id.tvAppointmentDate, "04-03-2031")));
        assertEquals("-,Cancelled,-,-,", buttons(ListSteps.row(rv, R.id.tvAppointmentDate, "05-03-2031")));
        BookingAdaptor adaptor = new BookingAdaptor(list, Arrays.asList(past("05-03-2031", "3", "0"), past("02-03-2031", "1", "0")),
                new ProgressDialog(list), new PrefManager(list), list);
        // The holder is bound to a cancelled row, then to an accepted one; every button must come
        // from the second binding, so a rebind has to show again what the first binding hid.
        assertEquals("Accepted,-,End Service,Start Service,", buttons(rebound(adaptor).itemView));
    }

    /** A holder bound to the first row, then recycled for the second, as scrolling does. */
    private static <H extends RecyclerView.ViewHolder> H rebound(RecyclerView.Adapter<H> adaptor) {
        // The FrameLayout only serves as a parent for inflation; the view type is 0.
        H holder = adaptor.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adaptor.onBindViewHolder(holder, 0);
        adaptor.onBindViewHolder(holder, 1);
        return holder;
    }

    /** A details row of the type; the service row has no rating yet. */
    private static in.co.qualezo.android.vendor.Model.BookingDetails.Datum part(String type, String rating) {
        in.co.qualezo.android.vendor.Model.BookingDetails.Datum d = new in.co.qualezo.android.vendor.Model.BookingDetails.Datum();
        d.setType(type);
        d.setStatus("0");
        d.setRating(rating);
        d.setPackageFor("Unisex");
        return d;
    }

    @Test
    public void recycledDetailsRowOfAnUnratedServiceClearsPackageForAndRating() {
        AppointmentActivity list = appointments();
        // A package row with rating 4 is bound first, then a service row with a null rating.
        View row = rebound(new BookingDetailsAdaptor(list, Arrays.asList(part("package", "4"), part("service", null)),
                new PrefManager(list))).itemView;
        // The recycled holder must not keep the package's "Package For" text or its 4-star rating.
        assertEquals("", text(row, R.id.tvAppointmentDetailsPackageFor));
        assertEquals(0f, ((RatingBar) row.findViewById(R.id.rbAppointmentDetailsRating)).getRating(), 0f);
    }

    @Test
    public void detailsLabelStatusAndPriceByType() {
        AppointmentActivity list = appointments();
        GetBookingDetailsActivity d = details(list, "01-03-2031");
        assertEquals("300|Pending|", detail(d, "Haircut"));
        assertEquals("1200|Pending|Package For: Unisex", detail(d, "Hair Spa Deluxe"));
        // The 02-03-2031 booking has already started, and its detail status reads "In Complete".
        assertEquals("1500|In Complete|", detail(details(list, "02-03-2031"), "Hair Colour"));
    }

    /** Taps the button of the booking's row, then the dialog's button if one is given, and waits for the reloaded list. */
    private static void tap(AppointmentActivity list, String date, int buttonId, int dialogButton) {
        // The wait below requires a new RecyclerView instance, so the test expects each action's
        // reload to replace the list view.
        RecyclerView before = list.findViewById(R.id.rvAppointment);
        booking(list, date).findViewById(buttonId).performClick();
        // 0 means the button opens no confirmation dialog.
        if (dialogButton != 0) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(dialogButton).performClick();
        }
        // 02-03-2031 is a booking no action here touches, so its row marks the end of the reload.
        waitUntil(() -> list.findViewById(R.id.rvAppointment) != before
                && row(list, R.id.rvAppointment, R.id.tvAppointmentDate, "02-03-2031") != null);
    }

    @Test
    public void actionsChangeTheBookingOnTheServerAndReloadTheList() {
        AppointmentActivity list = appointments();
        tap(list, "06-03-2031", R.id.tvAppointmentListAccept, 0);
        assertEquals("Booking accepted", ShadowToast.getTextOfLatestToast());
        assertEquals("Accepted,-,End Service,Start Service,", buttons(booking(list, "06-03-2031")));

        // A completed booking leaves the open list and shows up in history.
        tap(list, "07-03-2031", R.id.tvAppointmentListComplete, 0);
        assertNull(row(list, R.id.rvAppointment, R.id.tvAppointmentDate, "07-03-2031"));

        booking(list, "08-03-2031").findViewById(R.id.tvAppointmentListCancel).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("Accept,Cancel,Booking Pending!,-,", buttons(appointmentsRow("08-03-2031")));
        tap(list, "08-03-2031", R.id.tvAppointmentListCancel, DialogInterface.BUTTON_POSITIVE);
        assertNull(row(list, R.id.rvAppointment, R.id.tvAppointmentDate, "08-03-2031"));
        HistoryAppointmentActivity h = HomeLinks.open(HistoryAppointmentActivity.class, 0, "Appointment History");
        assertEquals("Completed", text(loaded(h, R.id.rvHistory, R.id.tvAppointmentDate, "07-03-2031"), R.id.tvHistoryAppointmentStatus));
        assertEquals("Cancelled", text(loaded(h, R.id.rvHistory, R.id.tvAppointmentDate, "08-03-2031"), R.id.tvHistoryAppointmentStatus));

        // Starting service hides the start button, and only End Service stays.
        tap(list, "09-03-2031", R.id.tvAppointmentListService, 0);
        assertEquals("Service started", ShadowToast.getTextOfLatestToast());
        assertEquals("Accepted,-,End Service,-,", buttons(booking(list, "09-03-2031")));
    }

    /** The booking's row on a freshly opened list, i.e. as the server has it now. */
    private static View appointmentsRow(String date) {
        // A new screen sends its own request on resume, so the row reflects the server rather than
        // this screen's earlier state.
        return booking(appointments(), date);
    }

    @Test
    public void drawerHistoryListsPastBookingsWithStatusAndAmPm() {
        HistoryAppointmentActivity h = HomeLinks.open(HistoryAppointmentActivity.class, 0, "Appointment History");
        // Each entry holds a date, a status and a time; 12:15 is shown as PM, 11:30 as AM.
        String[][] rows = {{"01-01-2024", "Completed", "12:15 PM"}, {"05-03-2031", "Cancelled", "11:30 AM"}};
        for (String[] want : rows) {
            View r = loaded(h, R.id.rvHistory, R.id.tvAppointmentDate, want[0]);
            assertEquals(want[1], text(r, R.id.tvHistoryAppointmentStatus));
            assertEquals(want[2], text(r, R.id.tvHistoryBookingTime));
        }
        // The pending booking of 01-03-2031 does not appear in history.
        assertNull(row(h, R.id.rvHistory, R.id.tvAppointmentDate, "01-03-2031"));
    }


    @Test
    public void emptyReloadsLeaveNoEarlierRows() {
        ActivityController<AppointmentActivity> list = Robolectric.buildActivity(AppointmentActivity.class).setup();
        ActivityController<HistoryAppointmentActivity> history = Robolectric.buildActivity(HistoryAppointmentActivity.class).setup();
        // Both screens are filled with the vendor's rows first, so a zero count below shows that
        // an empty reply cleared them.
        booking(list.get(), "01-03-2031");
        loaded(history.get(), R.id.rvHistory, R.id.tvAppointmentDate, "01-01-2024");
        assertEquals(0, AppTestSupport.rowsAfterEmptyReload(list, R.id.rvAppointment));
        assertEquals(0, AppTestSupport.rowsAfterEmptyReload(history, R.id.rvHistory));
    }

    @Test
    public void replyAfterLeavingTheListIsDropped() {
        // Customer 21 owns no bookings, so the reply is empty.
        AppTestSupport.signInAs("21");
        // leaves right after resume sent the request; visible() would let the reply in first
        Robolectric.buildActivity(AppointmentActivity.class).create().start().resume().pause().stop().destroy();
        long end = System.currentTimeMillis() + 5000;
        // Runs the looper for 5 s so that a late reply reaches the destroyed screen; the test
        // passes if handling it throws nothing.
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void reloadsStopTheirRequestQueues() {
        long before = AppTestSupport.volleyThreads();
        // Each screen loads twice here, once in setup and again on the second resume.
        Robolectric.buildActivity(AppointmentActivity.class).setup().pause().resume();
        Robolectric.buildActivity(HistoryAppointmentActivity.class).setup().pause().resume();
        // The count has to fall back to where it started, so every queue these loads created must
        // be stopped.
        waitUntil(() -> AppTestSupport.volleyThreads() <= before);
    }
}
