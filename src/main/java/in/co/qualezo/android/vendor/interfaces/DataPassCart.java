/*
 * Callback that hands a single string of data to its implementer.
 */
package in.co.qualezo.android.vendor.interfaces;

public interface DataPassCart {
    void communicate(String dataset);
}
