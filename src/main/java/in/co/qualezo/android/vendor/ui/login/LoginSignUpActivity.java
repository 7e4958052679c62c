/*
 * Hosts the login screens. Each time onCreate runs, it puts a LoginSignUpFragment into
 * login_frame, the container the login, sign-up and forgot-password fragments replace one another
 * in.
 */
package in.co.qualezo.android.vendor.ui.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.co.qualezo.android.vendor.R;

public class LoginSignUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sign_up);
        getSupportFragmentManager().beginTransaction().replace(R.id.login_frame, new LoginSignUpFragment(), "").commit();
    }
}
