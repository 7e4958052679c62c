/*
 * Holds the server endpoint URLs as string constants. Every endpoint is formed by appending one
 * path segment, with no trailing slash, to the private admin API base. The public image prefixes
 * each end in a slash, so a stored file name can be appended directly to get that image's full
 * URL.
 */
package in.co.qualezo.android.vendor.network.Utils;

public class Constants {

    /**
     * This is the base for every endpoint constant below; its trailing slash is what separates it
     * from each appended segment, so removing it would run the path and segment together.
     */
    private static final String COMMON_URL = "https://www.booking-api.example/admin/api/";
    private static final String COMMON_URL_APIS = "https://www.booking-api.example/APIs/api/";

    /**
     * Image folder prefixes, one per upload category; each spells out the host itself instead of
     * building on the API base.
     */
    public static final String COMMON_URL_IMAGE_PROFILE = "https://booking-api.example/admin/uploads/profile/";


    public static final String COMMON_URL_IMAGE_SERVICE = "http://booking-api.example/admin/uploads/services/";

    public static final String COMMON_URL_IMAGE_PACKAGES = "https://booking-api.example/admin/uploads/packages/";

    public static final String COMMON_URL_IMAGE_SLIDER = "https://booking-api.example/admin/uploads/slide/";

    public static final String COMMON_URL_IMAGE_STYLISH = "https://booking-api.example/admin/uploads/stylish/";

    public static final String COMMON_URL_IMAGE_PORTFOLIO = "https://booking-api.example/admin/uploads/portfolio/";


    public static final String COMMON_URL_IMAGE_INTERIOR = "https://booking-api.example/admin/uploads/interior/";


    /**
     * All of these are compile-time constants, so Java copies their values into each class that
     * reads them; after a base or segment changes, those classes must be recompiled too.
     */
    public static final String LOGIN = COMMON_URL + "login";
    public static final String FORGOT_PASSWORD = COMMON_URL + "forgot";

    public static final String NOTIFICATION = COMMON_URL + "notification";
    public static final String LOGOUT = COMMON_URL + "logout";


    public static final String PAYMENT = COMMON_URL + "payment";
    public static final String PAYMENT_STATUS = COMMON_URL + "paymentstatus";
    public static final String OTP = COMMON_URL + "veryfyOtp";


    public static final String UPLOAD_PROFILE = COMMON_URL + "updateProfilePicture";

    public static final String GetPackageCategory = COMMON_URL + "getPackageCategory";
    public static final String GetPackage = COMMON_URL + "getPackage";
    public static final String GetService = COMMON_URL + "getService";
    public static final String AddService = COMMON_URL + "addService";
    public static final String DeleteService = COMMON_URL + "deleteService";
    public static final String DeletePackage = COMMON_URL + "deletePackage";
    public static final String GetDateSlot = COMMON_URL + "getDateSlot";
    public static final String AddPackage = COMMON_URL + "addPackage";
    public static final String GetBookings = COMMON_URL + "getAllBookings";
    public static final String UpdateStatus = COMMON_URL + "updateStatus";
    public static final String GetCustomerBookingDetails = COMMON_URL + "getCustomerBookingDetails";
    public static final String ReadNotification = COMMON_URL + "readNotification";
    public static final String Notifications = COMMON_URL + "notifications";
    public static final String GetuserProfile = COMMON_URL + "getuserProfile";
    public static final String SendFeedback = COMMON_URL + "sendFeedback";
    public static final String ChangePassword = COMMON_URL + "changePassword";
    public static final String GetAllReviews = COMMON_URL + "getAllReviews";

    /**
     * The vendor account, profile, booking and slot endpoints follow the same base-plus-segment
     * rule.
     */
    public static final String GetVendorDetails = COMMON_URL + "getVendorDetails";
    public static final String VendorRegister = COMMON_URL + "VendorRegister";
    public static final String UpdateProfileVendor = COMMON_URL + "updateProfileVendor";
    public static final String UpdateStatusVendor = COMMON_URL + "updateStatusVendor";
    public static final String GetVendorAllBookings = COMMON_URL + "getVendorAllBookings";
    public static final String AddSlot = COMMON_URL + "addSlot";
    public static final String DeleteSlot = COMMON_URL + "deleteSlot";


}
