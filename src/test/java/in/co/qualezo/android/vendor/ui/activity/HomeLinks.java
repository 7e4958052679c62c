package in.co.qualezo.android.vendor.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import in.co.qualezo.android.vendor.ListSteps;
import in.co.qualezo.android.vendor.R;

/** Opens screens the way the home screen does, and reads their toolbar titles. */
final class HomeLinks {

    private HomeLinks() {
    }

    /** Opens home, taps the view (a shortcut, or the drawer row of that text) and starts what it started. */
    static <T extends Activity> T open(Class<T> cls, int shortcutId, String drawerItem) {
        Intent intent = ListSteps.fromHome(shortcutId, drawerItem);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The shared toolbar's title; the toolbar's filter and notification icons are hidden. */
    static String title(Activity activity) {
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ImgToolbarFilter).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ImgToolbarNotification).getVisibility());
        return ((TextView) activity.findViewById(R.id.include_tool112).findViewById(R.id.tvToolbarCommonTitle)).getText().toString();
    }
}
