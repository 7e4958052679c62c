/*
 * Shows the entry screen with two buttons. Each button replaces the contents of R.id.login_frame
 * with the login form or the sign-up form.
 */
package in.co.qualezo.android.vendor.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import in.co.qualezo.android.vendor.R;

public class LoginSignUpFragment extends Fragment {

    private Button btLoginSignUpLogin, btLoginSignUpSignUp;

    public LoginSignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_sign_up, container, false);

        btLoginSignUpLogin = view.findViewById(R.id.btLoginSignUpLogin);
        btLoginSignUpSignUp = view.findViewById(R.id.btLoginSignUpSignUp);
        btLoginSignUpLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replace is not added to the back stack, so Back does not return here.
                // SignUpFragment's back image restores this fragment explicitly.
                getFragmentManager().beginTransaction().replace(R.id.login_frame, new LoginFragment(), "").commit();
            }
        });
        btLoginSignUpSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.login_frame, new SignUpFragment(), "").commit();
            }
        });
        return view;
    }
}
