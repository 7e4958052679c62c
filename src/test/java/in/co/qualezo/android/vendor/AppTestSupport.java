package in.co.qualezo.android.vendor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import in.co.qualezo.android.vendor.utils.db.PrefManager;

/** Shared steps for the screen tests: the stand-in's seeded vendor, and waiting on its answers. */
public final class AppTestSupport {

    public static final String VENDOR_ID = "11";
    public static final String VENDOR_EMAIL = "vendor@salon.test";
    public static final String PASSWORD = "secret123";

    private AppTestSupport() {
    }

    /** Stores the seeded vendor the way LoginFragment does after a successful login. */
    public static PrefManager signIn(Context context) {
        PrefManager prefManager = new PrefManager(context);
        prefManager.saveCompanyName("Glow Salon");
        prefManager.saveDetail("Asha Rao", VENDOR_EMAIL, "Female", "Unisex", "9800000011", PASSWORD,
                VENDOR_ID, "vendor11.png", "1", "token-11", "0");
        return prefManager;
    }

    /** Stores another account as signed in: customer 21 owns no packages, bookings or notifications; 99 is unknown. */
    public static void signInAs(String id) {
        new PrefManager(RuntimeEnvironment.getApplication()).saveDetail("Neha Shah", "neha@mail.test", "Female", "",
                "9000000021", "cust1234", id, "", "1", "", "0");
    }

    /** Reloads the screen as customer 21 and returns how many rows the list still shows. */
    public static int rowsAfterEmptyReload(ActivityController<? extends Activity> screen, int listId) {
        signInAs("21");
        screen.pause().resume();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(screen.get().getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((RecyclerView) screen.get().findViewById(listId)).getChildCount();
    }

    /** Runs the main looper until the condition holds, so Volley's answers are delivered. */
    public static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 30 s");
    }

    /** Live Volley network threads; each request queue that is not stopped keeps four. */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
