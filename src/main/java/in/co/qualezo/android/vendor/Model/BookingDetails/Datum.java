/*
 * Decodes one booking-details row. Gson reads fields from the whole class hierarchy, so a single
 * JSON object fills both the inherited booking fields and the five service and package fields
 * declared here. As in the parent, every value is a String and any missing key leaves null.
 */
package in.co.qualezo.android.vendor.Model.BookingDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a booking's details: the keys of a booking row plus the name and price of its
 * service or package.
 */
public class Datum extends in.co.qualezo.android.vendor.Model.Booking.Datum {

    /**
     * These keys must not repeat any key the parent maps, such as status; if one did, Gson would
     * throw when building the adapter for this class. None of the five repeats a parent key.
     */
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("service_price")
    @Expose
    private String servicePrice;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    @SerializedName("package_price")
    @Expose
    private String packagePrice;
    @SerializedName("package_for")
    @Expose
    private String packageFor;

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public String getPackageFor() {
        return packageFor;
    }

    public void setPackageFor(String packageFor) {
        this.packageFor = packageFor;
    }

}
