/*
 * Keeps the vendor's session and profile in a private SharedPreferences file, plus a separate
 * "LoginDetails" file that records whether a login was saved. A single editor, made in the
 * constructor, is reused by every setter on the main file, and each setter commits at once, so
 * values are on disk when it returns. Getters read the same file and fall back to an empty string,
 * or false for flags, when a key was never written. Every password write goes through hash, so
 * only a salted digest is stored.
 */
package in.co.qualezo.android.vendor.utils.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PrefManager {

    /**
     * MODE_PRIVATE keeps the preference files readable only by this app.
     */
    int mode = Context.MODE_PRIVATE;
    SharedPreferences sharedPreferences;
    /**
     * Shared by all main-file setters; since each one commits, no put is left pending for a later
     * call.
     */
    SharedPreferences.Editor editor;
    String Filename = "sdfile";
    String b = "b";
    Context context;
    private static final String PREF_NAME = "com.o2o";
    private static final String KEY_USER_NAME = "username";
    private static final String KEY_USER_MOBILE = "mobile";
    private static final String KEY_USER_EMAIL = "email";
    private static final String KEY_PASSWORD = "password";
    private static final String USERID = "userid";
    private static final String IMAGE_URL = "imageurl";
    private static final String LOGIN_WITH = "loginwith";
    private static final String LOGIN_STATUS = "status";
    private static final String TOKEN = "token";
    private static final String IS_BAN = "isban";
    private static final String VENDOR_TYPE = "vendortype";
    private static final String KEY_SEX = "sex";
    private static final String KEY_DOB = "dob";
    private static final String SET_COMPANY_NAME = "companyName";
    private static final String SET_TOKEN = "set_token";
    private static final String UUID = "uuid";
    private static final String IS_FIRST_TIME = "isFirstTime";
    private static final String ISLOGIN="login";
    private static final String DEVICE_TOKEN="device_token";

    /**
     * Opens the main file and its editor once; the context is kept because the LoginDetails file
     * is opened fresh on each call.
     */
    public PrefManager(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences(PREF_NAME, mode);
        editor = sharedPreferences.edit();
    }

    /**
     * Clears only the main file; LoginDetails is untouched, so isUserLogedOut still reports the
     * saved login after a reset.
     */
    public void reset() {
        editor.clear();
        editor.apply();
        editor.commit();
    }

    /**
     * Writes all eleven values in one commit; the password is hashed first, and a null or empty
     * one is stored as an empty string.
     */
    public void saveDetail(String name, String email, String sex, String vendortype, String mobile, String password, String userid, String imageurl, String status, String token, String isban) {
        editor.putString(KEY_USER_NAME, name);
        editor.putString(KEY_USER_EMAIL, email);
        editor.putString(KEY_SEX, sex);
        editor.putString(VENDOR_TYPE, vendortype);
        editor.putString(KEY_USER_MOBILE, mobile);
        editor.putString(KEY_PASSWORD, hash(password));
        editor.putString(USERID, userid);
        editor.putString(IMAGE_URL, imageurl);
        editor.putString(LOGIN_STATUS, status);
        editor.putString(TOKEN, token);
        editor.putString(IS_BAN, isban);


        editor.commit();
    }

    public void saveProfileImage(String imageurl) {
        editor.putString(IMAGE_URL, imageurl);
        editor.commit();
    }

    public String getGender() {
        return sharedPreferences.getString(KEY_SEX, "");
    }

    public String getVendorType() {
        return sharedPreferences.getString(VENDOR_TYPE, "");
    }

    public void saveName(String name) {
        editor.putString(KEY_USER_NAME, name);
        editor.commit();
    }

    public void savePassword(String newpassword) {
        editor.putString(KEY_PASSWORD, hash(newpassword));
        editor.commit();
    }

    public void saveCompanyName(String name) {
        editor.putString(SET_COMPANY_NAME, name);
        editor.commit();
    }

    public String getCompanyName() {
        return sharedPreferences.getString(SET_COMPANY_NAME, "");
    }

    public void saveFireToken(String token) {
        editor.putString(SET_TOKEN, token);
        editor.commit();
    }

    public String getFireToken() {
        return sharedPreferences.getString(SET_TOKEN, "");
    }

    public void saveUuid(String uuid) {
        editor.putString(UUID, uuid);
        editor.commit();
    }

    public String getUuid() {
        return sharedPreferences.getString(UUID, "");
    }

    /**
     * Despite its name, this stores the flag; getUserFirstTime returns false until it has been
     * set.
     */
    public void isUserFirstTime(boolean firsttime) {
        editor.putBoolean(IS_FIRST_TIME, firsttime);
        editor.commit();
    }

    public boolean getUserFirstTime() {
        return sharedPreferences.getBoolean(IS_FIRST_TIME, false);
    }

    public String getUserName() {
        return sharedPreferences.getString(KEY_USER_NAME, "");
    }

    public String getID() {
        return sharedPreferences.getString(USERID, "");
    }


    public String getToken() {
        return sharedPreferences.getString(TOKEN, "");
    }

    public String getIsBan() {
        return sharedPreferences.getString(IS_BAN, "");
    }

    public String getEmail() {
        return sharedPreferences.getString(KEY_USER_EMAIL, "");
    }

    /**
     * Reads the same key as getEmail.
     */
    public String getUserEmail() {
        return sharedPreferences.getString(KEY_USER_EMAIL, "");
    }

    /**
     * No method of this class writes KEY_DOB, so this returns an empty string unless the key is
     * stored some other way.
     */
    public String getUserDob() {
        return sharedPreferences.getString(KEY_DOB, "");
    }

    public String getUserMobile() {
        return sharedPreferences.getString(KEY_USER_MOBILE, "");
    }

    /**
     * Returns the stored "salt:hash" string, not the password; each hash uses a new random salt,
     * so a password can only be checked by splitting off the salt and deriving the key again,
     * never by comparing it with a fresh hash.
     */
    public String getUserPassword() {
        return sharedPreferences.getString(KEY_PASSWORD, "");
    }

    public void setUserPassword(String password) {
        editor.putString(KEY_PASSWORD, hash(password));
        editor.commit();
    }


    public String getUserImage() {
        return sharedPreferences.getString(IMAGE_URL, "");
    }

    public String getStatus() {
        return sharedPreferences.getString(LOGIN_STATUS, "");
    }

    /**
     * No method of this class writes LOGIN_WITH.
     */
    public String getLoginWith() {
        return sharedPreferences.getString(LOGIN_WITH, "");
    }

    /**
     * A boolean flag under DEVICE_TOKEN, kept apart from the string stored by saveFireToken and
     * the session token from saveDetail.
     */
    public boolean isTokenSaved() {
        return sharedPreferences.getBoolean(DEVICE_TOKEN, false);
    }

    public void saveToken(boolean value) {
        editor.putBoolean(DEVICE_TOKEN, value);
        editor.commit();
    }

    /**
     * Passwords are stored only as a salted PBKDF2 hash ("salt:hash" in Base64), never as plain
     * text. An empty password stays empty.
     */
    private static String hash(String password) {
        if (password == null || password.isEmpty()) {
            return "";
        }
        try {
            // A new 16-byte salt on each call makes two hashes of the same password differ.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            // 10000 iterations with a 256-bit key length give 32 key bytes.
            byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            // The 16 salt bytes encode to 24 Base64 characters and the 32 key bytes to 44, so the
            // stored value is 69 characters with the colon; NO_WRAP keeps it on one line.
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(key, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing PBKDF2 algorithm becomes an unchecked error instead of a stored unhashed
            // value.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Uses its own "LoginDetails" file rather than the main one, so reset does not clear it.
     */
    public  void saveLoginDetails(String emailPhone, String password){
        SharedPreferences sharedPreferences=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString("Email_Phone",emailPhone);
        editor.putString("Password",hash(password));
        editor.commit();
    }


    public String getLoginEmailPhone(){
        SharedPreferences sharedPreferences=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        return sharedPreferences.getString("Email_Phone","");
    }

    /**
     * Reports logged out when either saved value is empty, including after saveLoginDetails got a
     * null or empty password, since hash turns that into "".
     */
    public boolean isUserLogedOut(){
        SharedPreferences sharedPreferences=context.getSharedPreferences("LoginDetails",Context.MODE_PRIVATE);
        boolean isEmailEmpty= sharedPreferences.getString("Email_Phone","").isEmpty();
        boolean isPasswordEmpty= sharedPreferences.getString("Password","").isEmpty();
        return (isEmailEmpty || isPasswordEmpty);
    }
}
