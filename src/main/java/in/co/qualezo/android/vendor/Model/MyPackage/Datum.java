/*
 * Holds one package row decoded by Gson, with its id, name, image, price, status, category,
 * description and coordinates. Each field takes the value under its @SerializedName key, and a key
 * absent from the JSON leaves null. Every value is text, so a price of 499 in the JSON comes back
 * from getPrice as "499".
 */
package in.co.qualezo.android.vendor.Model.MyPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * user_id can be written but has no getter in this class.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("package_id")
    @Expose
    private String packageId;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    /**
     * package_image holds whatever string the server sends; any base address needed to load it is
     * not added here.
     */
    @SerializedName("package_image")
    @Expose
    private String packageImage;
    /**
     * price is a string, so arithmetic or sorting by price needs parsing, and parsing fails on
     * null or on empty text.
     */
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The coordinates have setters only in this class and are stored as text.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
