/*
 * Plain dialog that asks for an email address for newsletters. OK validates the address, shows a
 * progress bar and calls NewslettersApi with this dialog as the listener. The reply hides the
 * progress bar, toasts the server message and closes the dialog; Cancel just closes it.
 */
package com.dordatia.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dordatia.R;
import com.dordatia.api.NewslettersApi;
import com.dordatia.api.NewslettersResponse;
import com.dordatia.listeners.NewsLettersListener;

public class NewsLetterDialog extends Dialog implements View.OnClickListener, NewsLettersListener {

    private TextView okId, cancelId;
    private static final String TAG = "NewsLetterDialog";
    private EditText emailId;
    private ProgressBar progressId;

    public NewsLetterDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_newsletter);
        findViesRef();
    }

    /**
     * The views exist only after setContentView, so this must run after it in onCreate.
     */
    private void findViesRef() {

        emailId = findViewById(R.id.emailId);
        cancelId = findViewById(R.id.cancelId);
        okId = findViewById(R.id.okId);
        cancelId.setOnClickListener(this);
        okId.setOnClickListener(this);
        progressId = findViewById(R.id.progressId);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cancelId:
                dismiss();
                break;
            case R.id.okId:

                if (isValid()) {
                    progressId.setVisibility(View.VISIBLE);
                    NewslettersApi.getNewslettersResponse(getContext(), emailId.getText().toString(), this);
                }


                break;
        }

    }

    private boolean isValid() {

        if (TextUtils.isEmpty(emailId.getText()) || !Patterns.EMAIL_ADDRESS.matcher(emailId.getText()).matches()) {
            emailId.setError("Enter valid Email");
            return false;
        }


        return true;
    }

    @Override
    public void onNewslettersResponse(NewslettersResponse response) {
        progressId.setVisibility(View.GONE);
        Toast.makeText(getContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
