/*
 * Reads a booking id and a name from a JSON object. With no setters, only Gson reflection fills
 * the fields, and each one stays null when its key is absent.
 */
package in.co.qualezo.android.vendor.Model.NotificationModel1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getBookingId() {
        return bookingId;
    }

    public String getName() {
        return name;
    }

}
