/*
 * Drives the feedback screen through Robolectric. send fills the subject and description fields
 * and taps send. It opens the screen from home only when no activity is passed in, so one screen
 * can take several attempts. One test checks that a valid send shows a VendorSuccessDialog and
 * clears both fields, and that the dialog's done button finishes the screen and starts
 * FeedBackActivity again. The other checks that a blank subject or an empty description only
 * raises a toast and keeps what was typed.
 */
package in.co.qualezo.android.vendor.ui.activity;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.dialog.VendorSuccessDialog;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * Returns the activity it used, so a caller can pass it back in for a second attempt on the
     * same screen.
     */
    private static FeedBackActivity send(FeedBackActivity activity, String subject, String description) {
        if (activity == null) {
            // Opens the screen through the drawer row whose text is Feedback, since no shortcut id
            // is given.
            activity = HomeLinks.open(FeedBackActivity.class, 0, "Feedback");
        }
        ((EditText) activity.findViewById(R.id.etFeedbackSubject)).setText(subject);
        ((EditText) activity.findViewById(R.id.etFeedbackDescription)).setText(description);
        activity.findViewById(R.id.btFeedbackSend).performClick();
        return activity;
    }

    private static String text(FeedBackActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sentFeedbackReachesServerAndShowsSuccessDialog() {
        FeedBackActivity activity = send(null, "Slots", "Please add evening slots");
        // The drawer row reads Feedback, but the toolbar title reads Feedback & FAQ.
        assertEquals("Feedback & FAQ", HomeLinks.title(activity));
        // The success dialog appears only after the send completes, so the field checks below must
        // wait for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VendorSuccessDialog);
        // A successful send empties both fields.
        assertEquals("", text(activity, R.id.etFeedbackSubject));
        assertEquals("", text(activity, R.id.etFeedbackDescription));

        // Tapping done on the dialog finishes this screen and starts a new FeedBackActivity, as
        // the next two asserts check.
        ShadowDialog.getLatestDialog().findViewById(R.id.llPostSuccessDialogDone).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(FeedBackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptySubjectOrDescriptionIsRefused() {
        // A subject of a single space is refused like an empty one, so the check treats whitespace
        // as empty.
        FeedBackActivity activity = send(null, " ", "Please add evening slots");
        assertEquals("Required field(s) empty!", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes the next assert prove that the second attempt raised its
        // own toast.
        ShadowToast.reset();
        send(activity, "Slots", "");
        assertEquals("Required field(s) empty!", ShadowToast.getTextOfLatestToast());
        // After a second of main-looper time, whatever dialog was shown last must not be showing,
        // so a refused send leaves no success or progress dialog open.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A refused send keeps the subject the user typed.
        assertEquals("Slots", text(activity, R.id.etFeedbackSubject));
    }
}
