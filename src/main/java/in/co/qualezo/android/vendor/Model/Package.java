/*
 * Holds one package decoded by Gson: its name, image, id, description, price, category,
 * package_for, coordinates, user id, status and company name. Each field takes the value under its
 * @SerializedName key, and a missing key leaves null. Every value is a String, so numbers from the
 * JSON arrive as text.
 */
package in.co.qualezo.android.vendor.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Package {

    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("package_image")
    @Expose
    private String packageImage;
    /**
     * packageId can be written but has no getter in this class.
     */
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * package_for is stored as text with a setter only.
     */
    @SerializedName("package_for")
    @Expose
    private String packageFor;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * company_name has a getter but no setter, so only Gson fills it, and it stays null when the
     * JSON lacks the key.
     */
    @SerializedName("company_name")
    @Expose
    private String companyName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageImage() {
        return packageImage;
    }

    public void setPackageImage(String packageImage) {
        this.packageImage = packageImage;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPackageFor(String packageFor) {
        this.packageFor = packageFor;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Returns the user_id text, or null when the key was absent.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompanyName() {
        return companyName;
    }

}
