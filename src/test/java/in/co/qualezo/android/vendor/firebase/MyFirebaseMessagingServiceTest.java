/*
 * Checks the push-message path end to end. The service is built under Robolectric, and media info
 * is registered for its sound resource. A data message with text and type is then delivered. The
 * test reads notification id 1 back from the shadow NotificationManager. It checks three things:
 * the title comes from text, channel 101 takes its description from type, and tapping opens
 * AppointmentActivity.
 */
package in.co.qualezo.android.vendor.firebase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.activity.AppointmentActivity;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void pushMessagePostsNotificationOpeningAppointments() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The order sound the service plays, as the device's media player would find it.
        Uri sound = Uri.parse("android.resource://in.co.qualezo.android.vendor/" + R.raw.ordersound);
        // MediaInfo(1000, 0) gives a 1000 ms duration and no preparation delay; without it the
        // shadow media player rejects the unknown data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(service, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        service.onMessageReceived(new RemoteMessage.Builder("x@gcm.googleapis.com")
                .addData("text", "New booking 5007").addData("type", "booking").build());

        NotificationManager manager = service.getSystemService(NotificationManager.class);
        // Id 1 is the one the service posts under; any other id gives null here, and the next line
        // fails.
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("New booking 5007", shadowOf(notification).getContentTitle());
        assertEquals("booking", manager.getNotificationChannel("101").getDescription());
        // getSavedIntent returns the Intent wrapped by the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AppointmentActivity.class.getName(), tap.getComponent().getClassName());
    }
}
