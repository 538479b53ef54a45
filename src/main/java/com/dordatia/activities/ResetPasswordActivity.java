/*
 * onCreate sends the key from the Intent for checking. A valid reply stores the user id and
 * reveals the form, while an invalid one shows the server's message in red and keeps the form
 * hidden. The reset button sends the stored id with both password fields. The reply shows its
 * message and hides the form only on success.
 */
package com.dordatia.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatia.R;
import com.dordatia.api.ResetPasswordApi;
import com.dordatia.api.ResetPasswordResponse;
import com.dordatia.api.ValidateResetPasswordApi;
import com.dordatia.api.ValidateResetPasswordResponse;
import com.dordatia.listeners.ResetPasswordListener;
import com.dordatia.listeners.ValidateResetPasswordListener;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.MyUtils;

/**
 * Opened from a reset-password link with its key in "forgotPasswordKey". The key is checked
 * first; the new-password form shows only for a valid key, whose user the new password is set
 * for. The server's replies are shown in tvMessage.
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener,
        ValidateResetPasswordListener, ResetPasswordListener {

    private TextView tvToolbarTitle, tvMessage;

    private ImageView backArrowId;

    private EditText etNewPassword, etConfirmPassword;

    private Button btnResetPassword;

    private LinearLayout llResetForm;

    /**
     * Set only by a successful key check, and sent as the user id with the reset.
     */
    private String vccUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);

        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvMessage = findViewById(R.id.tvMessage);
        backArrowId = findViewById(R.id.backArrowId);
        etNewPassword = findViewById(R.id.etNewPassword);
        etConfirmPassword = findViewById(R.id.etConfirmPassword);
        btnResetPassword = findViewById(R.id.btnResetPassword);
        llResetForm = findViewById(R.id.llResetForm);

        tvToolbarTitle.setText(getResources().getString(R.string.reset_password_title));
        backArrowId.setOnClickListener(this);
        btnResetPassword.setOnClickListener(this);

        // A missing extra is passed on as null; the reply arrives in onValidateResetPassword.
        ValidateResetPasswordApi.validateResetPasswordResponse(this, getIntent().getStringExtra("forgotPasswordKey"), this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backArrowId: {
                finish();
                break;
            }
            case R.id.btnResetPassword: {
                // Without a connection only the popup shows and nothing is sent.
                if (!CheckNetwork.isInternetAvailable(this)) {
                    MyUtils.showNointernetPopup(this);
                } else {
                    // Wire order of reset_password: vcc_user_id, new_password, confirm_password.
                    ResetPasswordApi.resetPasswordResponse(this, vccUserId, etNewPassword.getText().toString(),
                            etConfirmPassword.getText().toString(), this);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onValidateResetPassword(ValidateResetPasswordResponse validateResetPasswordResponse) {
        if (validateResetPasswordResponse != null) {
            // For an invalid key the form stays hidden, so no reset can be sent.
            if (validateResetPasswordResponse.getError()) {
                showMessage(validateResetPasswordResponse.getMessage(), true);
            } else {
                // A valid key shows no message; the form simply appears.
                vccUserId = validateResetPasswordResponse.getVcc_user_id();
                llResetForm.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResetPassword(ResetPasswordResponse resetPasswordResponse) {
        if (resetPasswordResponse != null) {
            // The reply's error flag chooses red or green.
            showMessage(resetPasswordResponse.getMessage(), resetPasswordResponse.getError());
            // After a reset the form is of no further use; after an error it stays for a retry.
            if (!resetPasswordResponse.getError()) {
                llResetForm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Errors show in red, success in green.
     */
    private void showMessage(String message, boolean error) {
        tvMessage.setText(message);
        // The colour is set on every message, so a success after an error turns the text from red
        // to green.
        tvMessage.setTextColor(getResources().getColor(error ? R.color.red : R.color.green));
    }
}
