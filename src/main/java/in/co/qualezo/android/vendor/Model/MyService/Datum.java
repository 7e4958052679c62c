/*
 * Holds one service row decoded by Gson, covering its id, name, price, image, status, category,
 * description, coordinates and service time. Each field takes the value under its @SerializedName
 * key, and any missing key leaves null. All values are strings, so a JSON number such as 30 under
 * service_time is read back as "30".
 */
package in.co.qualezo.android.vendor.Model.MyService;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * user_id is write-only here: it has a setter and no getter.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("service_id")
    @Expose
    private String serviceId;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    /**
     * price keeps the server's text; converting it to a number is left to the caller, which must
     * handle null and empty values.
     */
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * service_image is returned unchanged by getServiceImage; no path or address is added in this
     * class.
     */
    @SerializedName("service_image")
    @Expose
    private String serviceImage;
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
     * Latitude and longitude can be set but not read through this class.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * service_time is text with no unit or format check in this class.
     */
    @SerializedName("service_time")
    @Expose
    private String serviceTime;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getServiceImage() {
        return serviceImage;
    }

    public void setServiceImage(String serviceImage) {
        this.serviceImage = serviceImage;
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

    public String getServiceTime() {
        return serviceTime;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

}
