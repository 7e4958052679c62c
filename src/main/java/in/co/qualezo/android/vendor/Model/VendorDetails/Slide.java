/*
 * Holds one slide record decoded by Gson. Unlike the sibling image classes, its keys are slide_id
 * and slide_image rather than id and image. Only the image string has a getter, and any missing
 * key leaves null.
 */
package in.co.qualezo.android.vendor.Model.VendorDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slide {

    @SerializedName("slide_id")
    @Expose
    private String slideId;
    /**
     * slide_image is returned unchanged by getSlideImage.
     */
    @SerializedName("slide_image")
    @Expose
    private String slideImage;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;

    public void setSlideId(String slideId) {
        this.slideId = slideId;
    }

    public String getSlideImage() {
        return slideImage;
    }

    public void setSlideImage(String slideImage) {
        this.slideImage = slideImage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

}
