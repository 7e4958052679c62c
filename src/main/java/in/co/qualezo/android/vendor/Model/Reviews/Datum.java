/*
 * Holds one review row decoded by Gson: the rating, message, date and status, together with the
 * reviewer's id, name, contact fields and profile image. Each field takes the value under its
 * @SerializedName key and stays null when the key is missing. All values are strings, so a rating
 * of 4.5 in the JSON is read back as "4.5".
 */
package in.co.qualezo.android.vendor.Model.Reviews;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * rating is text; parsing it with Float.parseFloat throws on an empty string, and on null as
     * well.
     */
    @SerializedName("rating")
    @Expose
    private String rating;
    /**
     * review_id, status, mobile, email, customer_id and user_id have setters but no getters in
     * this class.
     */
    @SerializedName("review_id")
    @Expose
    private String reviewId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("customer_id")
    @Expose
    private String customerId;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * profile_image is returned unchanged; no base address is joined to it here.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReviewId(String reviewId) {
        this.reviewId = reviewId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

}
