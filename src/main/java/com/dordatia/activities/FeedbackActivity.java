/*
 * Runs a feedback screen: the user types up to 1000 characters, a live counter shows how many are
 * left, and the send button checks the text, then network access, then hands it to FeedbackApi.
 * The text travels with the stored user id (or "0"), the device's ANDROID_ID and the platform
 * "Android". The reply arrives in onFeedbackResponse, which re-enables the button and shows a red
 * or green top snackbar. userFeedback is shared state, written both by the text watcher and by
 * validateInput. The file also holds a DownloadManager PDF download that polls its own status, and
 * a static helper that prints a stream and copies it to a file.
 */
package com.dordatia.activities;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidadvance.topsnackbar.TSnackbar;
import com.dordatia.R;
import com.dordatia.api.FeedbackApi;
import com.dordatia.api.FeedbackResponse;
import com.dordatia.listeners.FeedbackResponseListener;
import com.dordatia.utils.CheckNetwork;
import com.dordatia.utils.MySharedPreference;
import com.dordatia.utils.MyUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

public class FeedbackActivity extends AppCompatActivity implements View.OnClickListener, FeedbackResponseListener {

    private  TextView tvToolbarTitle, tvCharLimit, tvErrorMessage;

    private ImageView backArrowId;

    private EditText etFeedback;

    private Button btnSendFeedback;

    /**
     * Characters still allowed, computed as 1000 minus the current text length.
     */
    private int feedbackCharCount;

    /**
     * userId keeps "0" unless stored user info exists when sending; once replaced it is not reset.
     */
    private String userFeedback, deviceId, userId = "0";

    private RelativeLayout feedbackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvCharLimit = findViewById(R.id.tvCharLimit);
        tvErrorMessage = findViewById(R.id.tvErrorMessage);

        backArrowId = findViewById(R.id.backArrowId);

        etFeedback= findViewById(R.id.etFeedback);
        btnSendFeedback = findViewById(R.id.btnSendFeedback);

        feedbackLayout = findViewById(R.id.feedbackLayout);

        tvToolbarTitle.setText(getResources().getString(R.string.feedback));
        backArrowId.setOnClickListener(this);
        btnSendFeedback.setOnClickListener(this);

        // Read once per creation of the screen and sent with every feedback request.
        deviceId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Any edit hides the previous validation error; INVISIBLE keeps its space in the
                // layout.
                tvErrorMessage.setVisibility(View.INVISIBLE);
                userFeedback = etFeedback.getText().toString();

                // Example: 998 typed characters show 2 left. A paste that reaches 1050 is cut to
                // its first 1000. setText then fires this watcher again, which takes this branch
                // and shows 0 as well.
                if (userFeedback.length() <= 1000) {

                    feedbackCharCount = (1000 - userFeedback.length());
                    tvCharLimit.setText(String.valueOf(feedbackCharCount));

                } else {

                    userFeedback = userFeedback.substring(0, 1000);
                    etFeedback.setText(userFeedback);
                    tvCharLimit.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.backArrowId: {
                finish();
                break;
            }
            case R.id.btnSendFeedback: {

                // The button is disabled so the same feedback can't be sent twice. validateInput
                // re-enables it on an error, the offline branch below when nothing is sent, and
                // onFeedbackResponse after a reply.
                btnSendFeedback.setEnabled(false);

                // When validation fails, validateInput has already re-enabled the button and shown
                // the error.
                if (validateInput()) {

                    if (!CheckNetwork.isInternetAvailable(FeedbackActivity.this)) {
                        btnSendFeedback.setEnabled(true);
                        MyUtils.showNointernetPopup(FeedbackActivity.this);
                    } else {

                        // Without stored user info, the earlier userId (initially "0") is sent.
                        if (MySharedPreference.getUserInfoSharedPre() != null) {
                            userId = MySharedPreference.getUserInfoSharedPre().getVcc_user_id();
                        }
                        // The activity is passed twice; it implements FeedbackResponseListener, so
                        // its onFeedbackResponse receives the reply.
                        FeedbackApi.getFeedbackResponse(FeedbackActivity.this, FeedbackActivity.this,
                                userId, deviceId, "Android", userFeedback);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * This method performs boolean validation on user Feedback Input
     *
     * @return boolean value after validating input form
     */
    private boolean validateInput() {

        String errorMessage = "";
        Boolean error = false;

        // Re-reads the field instead of trusting the watcher's copy, so the text checked is
        // exactly what is sent. Whitespace-only text passes, since only isEmpty is tested.
        userFeedback = etFeedback.getText().toString();

        if (userFeedback.isEmpty()) {
            errorMessage = getResources().getString(R.string.feedback_empty_message);
            error = true;
        } else if (userFeedback.length() > 1000) {
            errorMessage = getResources().getString(R.string.feedback_limit_message);
            error = true;
        }

        if (error) {

            btnSendFeedback.setEnabled(true);
            tvErrorMessage.setText(errorMessage);
            tvErrorMessage.setVisibility(View.VISIBLE);
        }
        return !error;
    }

    @Override
    public void onFeedbackResponse(FeedbackResponse feedbackResponse) {

        // Re-enabled before the null check, so a null reply still leaves the form usable, just
        // without a snackbar.
        btnSendFeedback.setEnabled(true);

        if (feedbackResponse != null) {

            String message = feedbackResponse.getMessage();
            TSnackbar snackbar = TSnackbar.make(feedbackLayout, message, TSnackbar.LENGTH_LONG);
            View snackbarView = snackbar.getView();
            // On an error reply the typed text stays for a retry. On success the field is cleared,
            // which fires the watcher and resets the counter to 1000.
            if (feedbackResponse.getError()) {

                snackbarView.setBackgroundColor(getResources().getColor(R.color.color_red));
            } else {
                etFeedback.setText("");
                snackbarView.setBackgroundColor(getResources().getColor(R.color.green));
            }

            // snackbar_text is the message view inside TSnackbar's own layout; it is whitened to
            // read on both red and green.
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    /// Prints the stream line by line, then copies whatever is left of it into a PDF file
    private static void displayTextInputStream(InputStream input) throws IOException {

        // Read one text line at a time and display.
        BufferedReader reader = new BufferedReader(new InputStreamReader(input));
        // readLine returns null only at end of stream, which ends the loop.
        while (true) {
            String line = reader.readLine();
            if (line == null) break;
            System.out.println(line);
        }

        // Builds the path as the data directory, a separator, then "Music_Folder".
        File myDir = new File(Environment.getDataDirectory() + "" + File.separator + "" + "Music_Folder");

        File reportDir = new File(myDir, "Report Files");

        // mkdirs also creates Music_Folder when it is missing.
        if (!reportDir.exists()) {
            reportDir.mkdirs();
        }
        // create a new empty file
        File file = new File(reportDir, "sampledemo.pdf");
        // Opening the stream replaces any existing sampledemo.pdf.
        FileOutputStream fos = new FileOutputStream(file);

        byte[] data = new byte[1024];
        int len;
        // Copies in 1024-byte chunks and stops once read returns 0 or -1.
        while ((len = input.read(data)) > 0) {
            fos.write(data, 0, len);
        }
        fos.close();
        System.out.println();
    }

    /**
     * Null until downloadfile enqueues a request; afterwards it holds the id returned by enqueue.
     */
    Long downloadID;
    private BroadcastReceiver onDownloadComplete = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //Fetching the download id received with the broadcast
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            //Checking if the received broadcast is for our enqueued download by matching download id
            if (downloadID == id) {
            }
        }
    };


    public void downloadfile(String url_name, String file_name) {

        // Registered on each call and unregistered once polling ends, so every call pairs the two.
        registerReceiver(onDownloadComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        boolean downloading = true;

        String url = null;
        // If url_name does not parse, the stack trace is printed and url stays null; the
        // concatenation below then turns it into the text "null".
        try {
            URL parsedUrl = new URL(url_name);
            url = String.valueOf(parsedUrl);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The request is for a PDF saved as Downloads/Dordatia/<file_name> and can use metered
        // networks.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url + ""));
        request.setTitle(file_name);
        request.setMimeType("application/pdf");

        request.allowScanningByMediaScanner();
        request.setAllowedOverMetered(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "Dordatia/" + file_name);
        DownloadManager downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue returns the id that every later query filters on.
        downloadID = downloadManager.enqueue(request);

        // Poll the download status until it succeeds or fails
        while (downloading) {

            // A fresh query runs on each pass. Only FAILED or SUCCESSFUL end the loop, so pending
            // or paused downloads keep it polling.
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadID);

            Cursor cursor = downloadManager.query(q);

            // An empty cursor leaves downloading true, so the loop queries again.
            if (cursor.moveToFirst()) {

                switch (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {

                    case DownloadManager.STATUS_FAILED:
                        downloading = false;
                        break;

                    case DownloadManager.STATUS_RUNNING: {
                        // The size check skips the division while the total is unknown. Example:
                        // 512 of 2048 bytes gives 25.
                        long bytes_total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        if (bytes_total > 0) {
                            long bytes_downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            long dl_progress = (bytes_downloaded * 100L) / bytes_total;
                        }

                        break;
                    }

                    case DownloadManager.STATUS_SUCCESSFUL:
                        downloading = false;
                        // The toast appears only on success; a failure ends the loop silently.
                        Toast.makeText(this,"Download Completed",Toast.LENGTH_SHORT).show();
                        break;
                }
            }
            // Closed on every pass, since each pass opens a new cursor.
            cursor.close();

        }
        unregisterReceiver(onDownloadComplete);

    }


}
