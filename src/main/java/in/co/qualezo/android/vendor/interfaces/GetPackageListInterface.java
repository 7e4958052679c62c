/*
 * Callback receiving a chosen package's category and id, category first.
 */
package in.co.qualezo.android.vendor.interfaces;

public interface GetPackageListInterface {

    void PackName(String packageCategory, String packageId);
}
