/*
 * Holds one image record decoded by Gson, with the same four keys as Interior and Stylish: id,
 * image, status and vendor_id. Only the image string can be read back, and a missing key leaves
 * null.
 */
package in.co.qualezo.android.vendor.Model.VendorDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Portfolio {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * image is returned unchanged by getImage.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

}
