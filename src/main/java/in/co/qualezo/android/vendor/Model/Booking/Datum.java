/*
 * Holds one booking row that Gson decodes from a JSON object. Each field is bound to the
 * snake_case key in its @SerializedName, and a field whose key is absent stays null. The row is
 * flat: it joins booking keys (booking, slot, service and package ids, type, date, status) with a
 * person's account fields, a company's profile fields and the slot's time range. Every value is a
 * String, so numbers and flags from the server arrive as text, and callers must parse them.
 * BookingDetails.Datum extends this class, so its rows carry all of these fields as well.
 */
package in.co.qualezo.android.vendor.Model.Booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * This class has a setter for id but no getter, so the value goes in through Gson or setId and
     * nothing here reads it back.
     */
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * bookingId and id are separate keys; the getters here expose bookingId but not id.
     */
    @SerializedName("booking_id")
    @Expose
    private String bookingId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    /**
     * slotId can be written but has no getter in this class; slot times are read through getTime
     * and getToTime instead.
     */
    @SerializedName("slot_id")
    @Expose
    private String slotId;
    @SerializedName("service_id")
    @Expose
    private String serviceId;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * date is kept exactly as the server sends it; any comparison or sorting needs the caller to
     * parse it first.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * status is plain text, so checks against it must compare strings, and a missing key gives
     * null rather than an empty string.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("company_category")
    @Expose
    private String companyCategory;
    @SerializedName("feature_salon")
    @Expose
    private String featureSalon;
    @SerializedName("company_address")
    @Expose
    private String companyAddress;
    @SerializedName("company_status")
    @Expose
    private String companyStatus;
    @SerializedName("card_status")
    @Expose
    private String cardStatus;
    @SerializedName("air_conditions_status")
    @Expose
    private String airConditionsStatus;
    @SerializedName("parking_facility_staus")
    @Expose
    private String parkingFacilityStaus;
    @SerializedName("company_time")
    @Expose
    private String companyTime;
    @SerializedName("company_close")
    @Expose
    private String companyClose;
    /**
     * Coordinates are strings; Double.parseDouble on an empty value throws NumberFormatException,
     * and on a null value throws NullPointerException.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * time and to_time hold the two ends of the slot as raw text; neither value is checked against
     * the other.
     */
    @SerializedName("time")
    @Expose
    private String time;
    @SerializedName("to_time")
    @Expose
    private String toTime;
    /**
     * The booking count is text with a setter only here, so a JSON number such as 3 is stored as
     * "3".
     */
    @SerializedName("number_of_booking")
    @Expose
    private String numberOfBooking;
    @SerializedName("work_status")
    @Expose
    private String workStatus;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns null when the decoded JSON had no booking_id key.
     */
    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyCategory(String companyCategory) {
        this.companyCategory = companyCategory;
    }

    public void setFeatureSalon(String featureSalon) {
        this.featureSalon = featureSalon;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setAirConditionsStatus(String airConditionsStatus) {
        this.airConditionsStatus = airConditionsStatus;
    }

    public void setParkingFacilityStaus(String parkingFacilityStaus) {
        this.parkingFacilityStaus = parkingFacilityStaus;
    }

    public void setCompanyTime(String companyTime) {
        this.companyTime = companyTime;
    }

    public void setCompanyClose(String companyClose) {
        this.companyClose = companyClose;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * Returns the start time string unchanged, with the same format as the server sent.
     */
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

    /**
     * Returns work_status as text, or null when the key was missing.
     */
    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

}
