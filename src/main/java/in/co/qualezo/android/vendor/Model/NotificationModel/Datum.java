/*
 * Holds one notification row decoded by Gson: its id, body text, title, date and status. Each
 * field takes the value under its @SerializedName key and stays null when that key is missing. All
 * five fields are strings with a matching getter and setter.
 */
package in.co.qualezo.android.vendor.Model.NotificationModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("notification_id")
    @Expose
    private String notificationId;
    @SerializedName("notification")
    @Expose
    private String notification;
    @SerializedName("notification_title")
    @Expose
    private String notificationTitle;
    /**
     * date is the server's text; ordering notifications by it needs parsing first.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * status is a string, so comparisons must use equals, and a missing key gives null.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
