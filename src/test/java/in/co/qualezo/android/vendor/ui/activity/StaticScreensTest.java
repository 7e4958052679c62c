/*
 * Checks the screens that only show content: each opens with the shared toolbar, and its back icon
 * finishes it. About Us and Terms & Conditions are reached through their drawer rows and must show
 * those exact titles. OfferActivity and NotificationdetailsActivity are built directly, with
 * weaker checks on their toolbars.
 */
package in.co.qualezo.android.vendor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import in.co.qualezo.android.vendor.R;

@RunWith(RobolectricTestRunner.class)
public class StaticScreensTest {

    /**
     * The toolbar's back icon must finish the screen without any system back press.
     */
    private static void backCloses(Activity activity) {
        activity.findViewById(R.id.imgToolbarCommonBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void staticScreensOpenWithTheirToolbars() {
        Activity about = HomeLinks.open(AboutActivity.class, 0, "About Us");
        assertEquals("About Us", HomeLinks.title(about));
        backCloses(about);
        Activity terms = HomeLinks.open(TermConditionActivity.class, 0, "Terms & Conditions");
        assertEquals("Terms & Conditions", HomeLinks.title(terms));
        backCloses(terms);
        // OfferActivity is built directly rather than from home, and only a non-empty title is
        // required.
        Activity offer = Robolectric.setupActivity(OfferActivity.class);
        assertFalse(HomeLinks.title(offer).isEmpty());
        backCloses(offer);
        // For this screen, only the visibility of the toolbar is checked, not its title or back
        // icon.
        Activity details = Robolectric.setupActivity(NotificationdetailsActivity.class);
        assertTrue(details.findViewById(R.id.include_tool112).isShown());
    }
}
