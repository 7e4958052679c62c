/*
 * A started service that runs a 30-second countdown from onCreate. On each one-second tick it
 * broadcasts COUNTDOWN_BR with the milliseconds left under the "countdown" extra. onDestroy
 * cancels the timer. Binding is not offered, because onBind returns null.
 */
package in.co.qualezo.android.vendor.utils.core;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

public class BroadcastService extends Service {
    private static final String TAG = "BroadcastService";
    public static final String COUNTDOWN_BR = "in.asciitechsolution.android.countdown_br";
    /**
     * One intent is reused for every tick; each putExtra overwrites the previous countdown value.
     */
    Intent broadcastIntent = new Intent(COUNTDOWN_BR);
    CountDownTimer countDownTimer = null;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "Starting timer...");
        // With 30000 ms in steps of 1000 ms, the ticks report values falling by about 1000 each
        // time, from close to 30000 down toward 0.
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29500 ms is logged as 29 seconds.
                Log.i(TAG, "Countdown seconds remaining: " + millisUntilFinished / 1000);
                broadcastIntent.putExtra("countdown", millisUntilFinished);
                sendBroadcast(broadcastIntent);
            }

            @Override
            public void onFinish() {
                Log.i(TAG, "Timer finished");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        countDownTimer.cancel();
        Log.i(TAG, "Timer cancelled");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The timer starts in onCreate rather than here, so repeated start requests do not restart
        // the countdown.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
