/*
 * Receives push messages and turns each one into a high-priority system notification that opens
 * AppointmentActivity when tapped. onMessageReceived logs the data payload, runs the foreground
 * check, and calls sendNotification on both outcomes. sendNotification reads the "type" and "text"
 * keys from the data map, sets up channel "101" on Android 8.0 and later, plays the bundled order
 * sound there, and then posts under a fixed notification id. onNewToken only writes the new token
 * to the log.
 */
package in.co.qualezo.android.vendor.firebase;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.activity.AppointmentActivity;

import java.util.List;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    AlertDialog.Builder builder;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "onMessageReceived data payload: " + remoteMessage.getData());
        // Either result of the check leads to the same sendNotification call, so a message is
        // shown in the foreground and in the background alike.
        if (isAppOnForeground(getApplicationContext())) {
            sendNotification(remoteMessage);
        } else {
            sendNotification(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "RefreshedToken: " + token);
    }

    /**
     * Returns true only when the running-process list holds an entry named exactly as this package
     * with foreground importance; a null list, no match, or a match at lower importance all give
     * false.
     */
    private boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && processInfo.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    private void sendNotification(RemoteMessage message) {
        // Sound URI built from the resource id under this app's package and handed to the builder
        // below; it applies where the notification itself, not a channel, picks the sound.
        Uri alarmSound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.ordersound);
        Intent intent = new Intent(getApplicationContext(), AppointmentActivity.class);
        // CLEAR_TOP with SINGLE_TOP delivers the intent to an AppointmentActivity already on top
        // of the back stack, and removes activities above an existing instance rather than
        // stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, 0);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one again with the same id keeps the existing
        // settings except name and description, so importance, lights and vibration here take
        // effect only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("101", "Notification", NotificationManager.IMPORTANCE_MAX);
            // The description is the payload's "type" value, which is null when that key is
            // missing.
            notificationChannel.setDescription(message.getData().get("type"));
            notificationChannel.enableLights(true);
            Uri alarmsound = Uri.parse("android.resource://in.co.qualezo.android.vendor/" + R.raw.ordersound);

            // The sound is played directly at this point, in addition to the notification, and
            // only on API 26 and later.
            Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), alarmsound);
            ringtone.play();
            // The pattern alternates off and on durations in milliseconds: no delay, buzz 1000,
            // pause 500, buzz 1000, two seconds of vibration in all.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // This channel id must match the "101" created above; earlier versions ignore it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "101");
        notificationBuilder.setSmallIcon(R.drawable.logo_black);
        // The title comes from the "text" data key and is null when that key is absent.
        notificationBuilder.setContentTitle(message.getData().get("text"));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(alarmSound);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        // The fixed id 1 makes each new message replace the previous notification instead of
        // adding another.
        notificationManager.notify(1, notificationBuilder.build());
    }

}
