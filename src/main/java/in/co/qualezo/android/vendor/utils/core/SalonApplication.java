/*
 * Application class that initialises Firebase when the process starts and keeps a reference to
 * whichever activity last called setCurrentActivity. getCurrentActivity returns null until that
 * has been called.
 */
package in.co.qualezo.android.vendor.utils.core;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;

public class SalonApplication extends Application {

    private AppCompatActivity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before any activity is created, so Firebase is ready for the first screen.
        FirebaseApp.initializeApp(this);
    }

    public void setCurrentActivity(AppCompatActivity activity) {
        currentActivity = activity;
    }

    public AppCompatActivity getCurrentActivity() {
        return currentActivity;
    }
}
