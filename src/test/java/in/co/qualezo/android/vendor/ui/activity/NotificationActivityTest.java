/*
 * Checks the notification list against the server. titleOf waits until the row whose title reads
 * TITLE is bound and returns its title view. The title colour shows the read state: colordarkgrey
 * means read. One test checks that tapping an unread row opens a NotificationDialog with its date,
 * title and text. It also checks that the row turns grey, and that a fresh screen built from the
 * same intent still shows it grey. The other tests cover an empty reload clearing the rows, and a
 * reply arriving after the screen is destroyed.
 */
package in.co.qualezo.android.vendor.ui.activity;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.co.qualezo.android.vendor.AppTestSupport;
import in.co.qualezo.android.vendor.ListSteps;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.dialog.NotificationDialog;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /** Row 505 of stubs/backend/data.txt, seeded unread; only this test reads it. */
    private static final String TITLE = "Slot reminder";

    private static TextView titleOf(final NotificationActivity activity) {
        // A one-element array lets the lambda hand the found row back, because locals a lambda
        // captures must be effectively final.
        final View[] row = new View[1];
        // The assignment inside the condition stores the row on the same poll that finds it.
        waitUntil(() -> (row[0] = ListSteps.row(activity.findViewById(R.id.rvAppointment), R.id.tvNotificationListTitle, TITLE)) != null);
        return row[0].findViewById(R.id.tvNotificationListTitle);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void tappingNotificationMarksItReadOnServerAndOpensItsDialog() {
        NotificationActivity activity = HomeLinks.open(NotificationActivity.class, R.id.imgHomeNotification, null);
        assertEquals("Notifications", HomeLinks.title(activity));
        int grey = activity.getResources().getColor(R.color.colordarkgrey);
        TextView title = titleOf(activity);
        // The row starts out unread, so its title is not grey.
        assertNotEquals(grey, title.getCurrentTextColor());
        // a scroll may rebind the holder of a read row to this unread one
        RecyclerView rv = activity.findViewById(R.id.rvAppointment);
        // Binds the holder of a read row to the unread row's position. The title must lose its
        // grey, which shows that binding sets the colour in both directions and leaves no grey
        // behind.
        RecyclerView.ViewHolder read = rv.getChildViewHolder(ListSteps.row(rv, R.id.tvNotificationListTitle, "Booking cancelled"));
        // The title's grandparent is the row view, and its adapter position picks the item to
        // bind.
        rv.getAdapter().bindViewHolder(read, rv.getChildAdapterPosition((View) title.getParent().getParent()));
        assertNotEquals(grey, ((TextView) read.itemView.findViewById(R.id.tvNotificationListTitle)).getCurrentTextColor());

        ((View) title.getParent().getParent()).performClick();
        // The tap opens a dialog only after the mark-read step, so the test waits for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NotificationDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("20-02-2025", text(dialog, R.id.tvDialogDate));
        assertEquals(TITLE, text(dialog, R.id.tvDialogTitle));
        assertEquals("Your 14:00 slot starts in an hour", text(dialog, R.id.tvDialogNotification));
        // The list row turns grey without a manual reload.
        assertEquals(grey, titleOf(activity).getCurrentTextColor());

        // A new activity built from the same intent loads the list again, so a grey title there
        // shows that the read state was kept server-side.
        NotificationActivity next = Robolectric.buildActivity(NotificationActivity.class, activity.getIntent()).setup().get();
        assertEquals(grey, titleOf(next).getCurrentTextColor());
    }


    @Test
    public void emptyReloadLeavesNoEarlierRows() {
        // The controller is kept so that rowsAfterEmptyReload can drive the pause and resume
        // reload.
        ActivityController<NotificationActivity> screen = Robolectric.buildActivity(NotificationActivity.class,
                ListSteps.fromHome(R.id.imgHomeNotification)).setup();
        // Rows must be on screen first, so that the reload has earlier rows to clear.
        titleOf(screen.get());
        assertEquals(0, AppTestSupport.rowsAfterEmptyReload(screen, R.id.rvAppointment));
    }

    @Test
    public void replyAfterLeavingIsDropped() {
        Intent intent = ListSteps.fromHome(R.id.imgHomeNotification);
        // The stored account is switched to id 21 before the screen is created.
        AppTestSupport.signInAs("21");
        // leaves right after resume sent the request; visible() would let the reply in first
        Robolectric.buildActivity(NotificationActivity.class, intent).create().start().resume().pause().stop().destroy();
        // Five seconds of wall time give a late reply the chance to reach the destroyed activity.
        // The test passes if nothing fails in that time.
        long end = System.currentTimeMillis() + 5000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
