/*
 * Holds one time slot decoded by Gson: its id, owner id, start and end times, booking count and
 * status. Each field takes the value under its @SerializedName key, and a missing key leaves null.
 * Only the slot id and the two times have getters, and all values are strings.
 */
package in.co.qualezo.android.vendor.Model.Slot;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("slot_id")
    @Expose
    private String slotId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * time and to_time are raw strings; this class never checks that one comes before the other.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("to_time")
    @Expose
    private String toTime;
    /**
     * The booking count stays text, so a JSON number such as 5 is stored as "5", and it can be set
     * but not read here.
     */
    @SerializedName("number_of_booking")
    @Expose
    private String numberOfBooking;
    @SerializedName("status")
    @Expose
    private String status;

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public void setNumberOfBooking(String numberOfBooking) {
        this.numberOfBooking = numberOfBooking;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
