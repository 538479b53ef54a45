/*
 * Runs a password-reset screen: the user enters an email, which is checked for emptiness and then
 * format before a network check. ForgotPasswordApi then receives the email with this activity as
 * its ForgotPasswordListener. The reply lands in onForgotPasswordListener, which clears the field
 * and shows a red or green top snackbar with the server's message. userEmail is written by
 * validateInput and read by the send branch of onClick, so validation has to run before the call.
 */
package com.dordatia.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.dordatia.R;
import com.dordatia.api.ForgotPasswordApi;
import com.dordatia.api.ForgotPasswordResponse;
import com.dordatia.listeners.ForgotPasswordListener;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.MyUtils;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener , ForgotPasswordListener{

    private TextView tvToolbarTitle, tvEmailError;

    private ImageView ivBack;

    private Button btnNewPassword;

    private EditText etUserEmail;

    /**
     * Set only in validateInput and read right after it in onClick.
     */
    private String userEmail;

    private RelativeLayout rlForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvEmailError = findViewById(R.id.tvEmailError);

        ivBack = findViewById(R.id.ivBack);

        btnNewPassword = findViewById(R.id.btnNewPassword);

        etUserEmail = findViewById(R.id.etUserEmail);
        rlForgotPassword = findViewById(R.id.rlForgotPassword);

        tvToolbarTitle.setText(getResources().getString(R.string.forgot_password_title));
        ivBack.setOnClickListener(this);
        btnNewPassword.setOnClickListener(this);

        etUserEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the error; GONE also collapses the space it took.
                tvEmailError.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.ivBack: {
                finish();
                break;
            }

            case R.id.btnNewPassword: {

                // Validation shows its own error, so a failed check just leaves the screen as it
                // is.
                if(validateInput()){

                    // Offline means only the popup is shown; no request is made and the field
                    // keeps its text.
                    if (!CheckNetwork.isInternetAvailable(ForgotPasswordActivity.this)) {
                        MyUtils.showNointernetPopup(ForgotPasswordActivity.this);
                    }else {

                        ForgotPasswordApi.forgotPasswordResponse(ForgotPasswordActivity.this, userEmail,this);
                    }
                }
                break;
            }
            default:
                break;
        }

    }


    /**
     * This method performs boolean validation on user input
     *
     * @return boolean value after validating input form
     */
    private boolean validateInput() {

        String errorMessage = "";
        Boolean error = false;

        // An empty field is reported first, so the format check only sees non-empty text.
        userEmail = etUserEmail.getText().toString();

        if (userEmail.isEmpty()) {
            errorMessage = getResources().getString(R.string.email_required_msg);
            error = true;
        }


        else if (!MyUtils.isValidEmail(userEmail)) {
            errorMessage = getResources().getString(R.string.email_invalid_msg);
            error = true;
        }

        // Only one message is shown at a time: whichever check failed first.
        if (error) {
            tvEmailError.setText(errorMessage);
            tvEmailError.setVisibility(View.VISIBLE);
        }
        return !error;
    }

    @Override
    public void onForgotPasswordListener(ForgotPasswordResponse forgotPasswordResponse) {

        // Cleared before the null check, so every reply, even a null or error one, empties the
        // field. This also fires the watcher and hides any error.
        etUserEmail.setText("");

        if (forgotPasswordResponse != null) {
            String message = forgotPasswordResponse.getMessage();
            TSnackbar snackbar = TSnackbar.make(rlForgotPassword, message, TSnackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            // A red background marks an error reply and green a success; the message text comes
            // from the server either way.
            if (forgotPasswordResponse.getError()) {
                snackbarView.setBackgroundColor(getResources().getColor(R.color.red));
            } else {
                snackbarView.setBackgroundColor(getResources().getColor(R.color.green));
            }
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }


}
