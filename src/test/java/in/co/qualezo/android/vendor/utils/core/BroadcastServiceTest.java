/*
 * Checks that BroadcastService, once created, broadcasts its remaining time under COUNTDOWN_BR in
 * the countdown extra about every second, and that it stops after destroy.
 */
package in.co.qualezo.android.vendor.utils.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastServiceTest {

    @Test
    public void broadcastsRemainingMillisEachSecondUntilDestroyed() {
        final List<Long> ticks = new ArrayList<>();
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the countdown extra would record -1 and fail the list
                // comparison.
                ticks.add(intent.getLongExtra("countdown", -1));
            }
        }, new IntentFilter(BroadcastService.COUNTDOWN_BR));

        ServiceController<BroadcastService> controller = Robolectric.buildService(BroadcastService.class).create();
        // Running 3.5 s of looper time gives four broadcasts, at 0, 1, 2 and 3 s, each 1000 ms
        // lower than the one before.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(Arrays.asList(30000L, 29000L, 28000L, 27000L), ticks);

        controller.destroy();
        // Five more seconds with no new entries show that destroy stopped the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(4, ticks.size());
    }
}
