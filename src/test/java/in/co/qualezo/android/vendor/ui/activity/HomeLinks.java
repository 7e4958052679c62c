package in.co.qualezo.android.vendor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import in.co.qualezo.android.vendor.AppTestSupport;
import in.co.qualezo.android.vendor.R;

/** Opens screens the way the home screen does, and finds rows and toolbar titles on them. */
final class HomeLinks {

    private HomeLinks() {
    }

    /** Signs in, opens home, taps the view (a shortcut, or the drawer row of that text) and starts what it started. */
    static <T extends Activity> T open(Class<T> cls, int shortcutId, String drawerItem) {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View view = drawerItem == null ? home.findViewById(shortcutId) : row(home.findViewById(R.id.rv_navigation), R.id.fet_item, drawerItem);
        view.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The list's row whose text view textId shows text, or null. */
    static View row(ViewGroup list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(textId);
            if (text.contentEquals(tv.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The shared toolbar's title; the toolbar's filter and notification icons are hidden. */
    static String title(Activity activity) {
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ImgToolbarFilter).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ImgToolbarNotification).getVisibility());
        return ((TextView) activity.findViewById(R.id.include_tool112).findViewById(R.id.tvToolbarCommonTitle)).getText().toString();
    }
}
