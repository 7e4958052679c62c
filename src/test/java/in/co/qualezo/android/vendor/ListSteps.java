package in.co.qualezo.android.vendor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import in.co.qualezo.android.vendor.ui.activity.HomeActivity;

/** Steps shared by the profile, package and menu tests: opening screens from home, rows, row menus. */
public final class ListSteps {

    private ListSteps() {
    }

    /** Signs the seeded vendor in, taps a home shortcut and returns the Intent the home screen built. */
    public static Intent fromHome(int viewId) {
        return fromHome(viewId, null);
    }

    /** Like fromHome(viewId), but taps the drawer row showing drawerItem when one is given. */
    public static Intent fromHome(int viewId, String drawerItem) {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View view = drawerItem == null ? home.findViewById(viewId) : row(home.findViewById(R.id.rv_navigation), R.id.fet_item, drawerItem);
        view.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Lays out every row of the list and returns the one whose text view shows the text, or null. */
    public static View row(RecyclerView rv, int textId, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text.equals(((TextView) rv.getChildAt(i).findViewById(textId)).getText().toString())) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps the menu icon of a row, then the item with the title in the popup menu that opened. */
    public static void menu(View row, int iconId, String title) {
        row.findViewById(iconId).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }
}
