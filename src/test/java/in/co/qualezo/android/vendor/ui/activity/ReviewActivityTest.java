/*
 * Opens the reviews screen from the home review shortcut. It waits for the row of a known
 * reviewer, then checks that reviewer's text, numeric rating and RatingBar value, and another
 * reviewer's full rating.
 */
package in.co.qualezo.android.vendor.ui.activity;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.co.qualezo.android.vendor.ListSteps;
import in.co.qualezo.android.vendor.R;

@RunWith(RobolectricTestRunner.class)
public class ReviewActivityTest {

    @Test
    public void reviewsListWithTheirRatings() {
        ReviewActivity activity = HomeLinks.open(ReviewActivity.class, R.id.llHomeNewReview, null);
        assertEquals("Reviews", HomeLinks.title(activity));
        RecyclerView list = activity.findViewById(R.id.rvReview);
        // Rows arrive after the list loads, so the test waits until the reviewer's row is bound.
        waitUntil(() -> ListSteps.row(list, R.id.tvUserName, "Neha Shah") != null);
        View row = ListSteps.row(list, R.id.tvUserName, "Neha Shah");
        assertEquals("Lovely haircut, friendly staff", ((TextView) row.findViewById(R.id.tvUserReview)).getText().toString());
        // The rating appears both as the text 4.5 and as the RatingBar value 4.5. The delta of 0
        // demands an exact match.
        assertEquals("4.5", ((TextView) row.findViewById(R.id.tvReviewRating)).getText().toString());
        assertEquals(4.5f, ((RatingBar) row.findViewById(R.id.ratingBarReview)).getRating(), 0f);
        // The second reviewer's row is looked up without waiting, so it must already be bound
        // alongside the first.
        row = ListSteps.row(list, R.id.tvUserName, "Arjun Mehta");
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.ratingBarReview)).getRating(), 0f);
    }
}
