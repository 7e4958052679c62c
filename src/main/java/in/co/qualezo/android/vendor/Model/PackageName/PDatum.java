/*
 * Holds one package category entry parsed by Gson: the JSON keys id, package_category and status
 * fill the three string fields, and @Expose keeps them included when Gson is set to skip unexposed
 * fields. The accessors just read and write those fields.
 */
package in.co.qualezo.android.vendor.Model.PackageName;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PDatum {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("package_category")
    @Expose
    private String packageCategory;
    @SerializedName("status")
    @Expose
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPackageCategory() {
        return packageCategory;
    }

    public void setPackageCategory(String packageCategory) {
        this.packageCategory = packageCategory;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
