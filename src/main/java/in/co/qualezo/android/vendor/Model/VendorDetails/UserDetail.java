/*
 * Holds the profile of one account and its company, decoded by Gson. The profile covers role,
 * status flags, contact fields, company name, category, address, opening and closing times, and
 * coordinates. Each field takes the value under its @SerializedName key, and any key absent from
 * the JSON leaves null. Every value is a String, including flags and coordinates, so callers
 * compare or parse text. Getters exist only for the company-facing fields; role, status, mobile,
 * email, gender, profile image, banned users, mobile verify status and name can be set but not
 * read through this class.
 */
package in.co.qualezo.android.vendor.Model.VendorDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetail {

    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("company_status")
    @Expose
    private String companyStatus;
    @SerializedName("parking_facility_staus")
    @Expose
    private String parkingFacilityStaus;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    /**
     * The air-conditioning and card values are flags kept as text; their allowed values are not
     * checked here.
     */
    @SerializedName("air_conditions_status")
    @Expose
    private String airConditionsStatus;
    /**
     * banned_users is stored as one string with a setter only.
     */
    @SerializedName("banned_users")
    @Expose
    private String bannedUsers;
    @SerializedName("card_status")
    @Expose
    private String cardStatus;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("company_category")
    @Expose
    private String companyCategory;
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    /**
     * company_time and company_close keep the server's text; any open-now check must parse both
     * first.
     */
    @SerializedName("company_time")
    @Expose
    private String companyTime;
    @SerializedName("company_address")
    @Expose
    private String companyAddress;
    /**
     * Latitude and longitude are strings; Double.parseDouble throws on null or on empty text, so a
     * row without coordinates needs a guard before it is used on a map.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("company_close")
    @Expose
    private String companyClose;
    /**
     * mobile_verify_status is set-only here and is held as text.
     */
    @SerializedName("mobile_verify_status")
    @Expose
    private String mobileVerifyStatus;
    @SerializedName("name")
    @Expose
    private String name;

    public void setRole(String role) {
        this.role = role;
    }

    public void setCompanyStatus(String companyStatus) {
        this.companyStatus = companyStatus;
    }

    public String getParkingFacilityStaus() {
        return parkingFacilityStaus;
    }

    public void setParkingFacilityStaus(String parkingFacilityStaus) {
        this.parkingFacilityStaus = parkingFacilityStaus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAirConditionsStatus() {
        return airConditionsStatus;
    }

    public void setAirConditionsStatus(String airConditionsStatus) {
        this.airConditionsStatus = airConditionsStatus;
    }

    public void setBannedUsers(String bannedUsers) {
        this.bannedUsers = bannedUsers;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCompanyCategory() {
        return companyCategory;
    }

    public void setCompanyCategory(String companyCategory) {
        this.companyCategory = companyCategory;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getCompanyTime() {
        return companyTime;
    }

    public void setCompanyTime(String companyTime) {
        this.companyTime = companyTime;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCompanyClose() {
        return companyClose;
    }

    public void setCompanyClose(String companyClose) {
        this.companyClose = companyClose;
    }

    public void setMobileVerifyStatus(String mobileVerifyStatus) {
        this.mobileVerifyStatus = mobileVerifyStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

}
