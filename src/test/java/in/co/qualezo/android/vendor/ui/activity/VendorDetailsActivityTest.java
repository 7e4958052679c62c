/*
 * Checks the salon profile screen opened through the home profile shortcut. open waits until the
 * vendor name is filled. Before the screen is created, open can overwrite the stored account with
 * partner vendor 12, so the same screen loads a different salon. The tests check the profile
 * fields, image and list counts, and the package, location and map steps. They also check that
 * each tab shows only its own panel, and that the gender, amenity and close-day rows follow each
 * salon's data.
 */
package in.co.qualezo.android.vendor.ui.activity;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import in.co.qualezo.android.vendor.ListSteps;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

@RunWith(RobolectricTestRunner.class)
public class VendorDetailsActivityTest {

    /**
     * TABS and PANELS are parallel: tapping TABS[i] must show PANELS[i] and hide every other
     * panel.
     */
    private static final int[] TABS = {R.id.tvVendorDetailsProfile, R.id.tvVendorDetailsMenu, R.id.tvVendorDetailsPackage,
            R.id.tvVendorDetailsLocation, R.id.tvVendorDetailsReview};
    private static final int[] PANELS = {R.id.llVendorProfile, R.id.llVendorMenu, R.id.llVendorPackage,
            R.id.llVendorLocation, R.id.llVendorReview};

    /** Opens the salon profile from home, as the seeded vendor or as the partner vendor 12. */
    private VendorDetailsActivity open(boolean partner) {
        // The intent is taken from home while the seeded vendor is stored. The partner details
        // saved next then replace the stored account, id 12 included, before the activity loads.
        Intent intent = ListSteps.fromHome(R.id.myImageViewProfile);
        if (partner) {
            new PrefManager(RuntimeEnvironment.getApplication()).saveDetail("Ravi Kumar", "partner@salon.test", "Male",
                    "Male", "9876500012", "secret123", "12", "", "1", "", "0");
        }
        final VendorDetailsActivity activity = Robolectric.buildActivity(VendorDetailsActivity.class, intent).setup().get();
        // The name is empty until the server reply is applied, so a non-empty name marks the load
        // as done.
        waitUntil(() -> text(activity, R.id.tvVendorName).length() > 0);
        return activity;
    }

    private static String text(VendorDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the raw visibility constant, so callers compare against View.VISIBLE or View.GONE.
     */
    private static int shown(VendorDetailsActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Counts adapter items rather than laid-out children, so rows not yet on screen still count.
     */
    private static int rows(VendorDetailsActivity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void salonProfileFillsFromServerAndFindsOnMap() {
        final VendorDetailsActivity activity = open(false);
        assertEquals("Glow Salon", text(activity, R.id.tvVendorName));
        assertEquals("12 Park Street, Pune", text(activity, R.id.tvVendorAddressLocation));
        assertEquals("Monday", text(activity, R.id.tvVendorCloseDay));
        // The image slider holds two child views for this salon.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.imageSlider)).getChildCount());
        // The stylist label carries the count in brackets, matching the two stylist rows on the
        // next line.
        assertEquals("Stylist(2)", text(activity, R.id.tvVendorStylist));
        assertEquals(2, rows(activity, R.id.rvVendorDetailsStylist));
        assertEquals(2, rows(activity, R.id.rvVendorDetailsPortfolio));
        assertEquals(2, rows(activity, R.id.rvVendorDetailsInterior));
        assertNotNull(ListSteps.row((RecyclerView) activity.findViewById(R.id.rvVendorDetailsService), R.id.tvMenuTitleList, "Haircut"));

        activity.findViewById(R.id.tvVendorDetailsPackage).performClick();
        // The package list is filled only after the package tab is tapped, so the test waits for
        // rows.
        waitUntil(() -> rows(activity, R.id.rvVendorPackage) > 0);
        assertNotNull(ListSteps.row((RecyclerView) activity.findViewById(R.id.rvVendorPackage), R.id.tvPackageListTitle, "Hair Spa Deluxe"));

        activity.findViewById(R.id.tvVendorDetailsLocation).performClick();
        activity.findViewById(R.id.tvVendorDetailsFindOnMap).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent carries a navigation URI with the salon's coordinates and is limited to
        // the Google Maps package.
        assertEquals("google.navigation:q=18.5204,73.8567", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());

        activity.showBottomSheetDialog();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.from(sheet.findViewById(R.id.design_bottom_sheet)).getState());
    }

    @Test
    public void eachTabShowsOnlyItsPanel() {
        VendorDetailsActivity activity = Robolectric.buildActivity(VendorDetailsActivity.class,
                ListSteps.fromHome(R.id.myImageViewProfile)).setup().get();
        // The order 4, 0, 1, 2, 3, 4 starts and ends on the review tab, so every tab is both
        // entered and left once.
        for (int t : new int[]{4, 0, 1, 2, 3, 4}) {
            activity.findViewById(TABS[t]).performClick();
            // The rating summary view is shown only while the review tab (index 4) is active.
            assertEquals(t == 4, activity.findViewById(R.id.rating_reviews).isShown());
            for (int p = 0; p < PANELS.length; p++) {
                // The message names the tab and panel indices, so a failure points at the exact
                // pair.
                assertEquals("tab " + t + " panel " + p, p == t ? View.VISIBLE : View.GONE, shown(activity, PANELS[p]));
            }
        }
    }

    @Test
    public void genderAndAmenityRowsAndAlwaysOpenFollowTheSalon() {
        VendorDetailsActivity glow = open(false);
        // The seeded salon shows Unisex, card and parking rows, and hides the air-conditioning
        // row.
        assertEquals("Unisex", text(glow, R.id.tvVendorGender));
        assertEquals(View.VISIBLE, shown(glow, R.id.llVendorTypeCard));
        assertEquals(View.VISIBLE, shown(glow, R.id.llVendorTypeParking));
        assertEquals(View.GONE, shown(glow, R.id.llVendorTypeAirCondition));

        VendorDetailsActivity ravi = open(true);
        // The partner salon has no close day and shows Always Open. Its gender, card and
        // air-conditioning rows show, and its parking row hides.
        assertEquals("Ravi Spa", text(ravi, R.id.tvVendorName));
        assertEquals("Always Open", text(ravi, R.id.tvVendorCloseDay));
        assertEquals("Male", text(ravi, R.id.tvVendorGender));
        assertEquals(View.VISIBLE, shown(ravi, R.id.llVendorTypeGender));
        assertEquals(View.VISIBLE, shown(ravi, R.id.llVendorTypeCard));
        assertEquals(View.GONE, shown(ravi, R.id.llVendorTypeParking));
        assertEquals(View.VISIBLE, shown(ravi, R.id.llVendorTypeAirCondition));
    }
}
