package in.co.qualezo.android.vendor.ui.activity;

import static in.co.qualezo.android.vendor.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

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

@RunWith(RobolectricTestRunner.class)
public class ShowAllPackageActivityTest {

    /** Shows the vendor's packages, then reloads them as the account of the id; no row may stay. */
    private static void reloadAsShowsNoRows(String id) {
        ActivityController<ShowAllPackageActivity> all = Robolectric.buildActivity(ShowAllPackageActivity.class,
                ListSteps.fromHome(R.id.tvHomeSPVewAll)).setup();
        final RecyclerView rv = all.get().findViewById(R.id.rvHomePackage);
        waitUntil(() -> rv.getChildCount() > 0);
        AppTestSupport.signInAs(id);
        all.pause().resume();
        final Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> !progress.isShowing());
        waitUntil(() -> rv.getChildCount() == 0);
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void emptyReloadShowsNoRows() {
        // a customer account (id 21) owns no packages, so its reload answers an empty list
        reloadAsShowsNoRows("21");
    }

    @Test
    public void errorReloadShowsNoRows() {
        // the server knows no account 99 and answers an error
        reloadAsShowsNoRows("99");
    }
}
