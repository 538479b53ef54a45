/*
 * Shows a page in its own screen. launchActivity puts the URL and title into the intent as extras,
 * and onCreate reads them back under the same keys, sets the toolbar title and loads the URL into
 * the WebView. The back arrow finishes the activity.
 */
package com.dordatia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dordatia.R;

/**
 * Shows a web page under its title; links followed on the page stay in this WebView.
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvToolbarTitle;

    private ImageView backArrowId;

    private WebView webViewId;

    /**
     * The keys "url" and "title" must match the ones onCreate reads.
     */
    public static void launchActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        backArrowId = findViewById(R.id.backArrowId);
        webViewId = findViewById(R.id.webViewId);

        tvToolbarTitle.setText(getIntent().getStringExtra("title"));
        backArrowId.setOnClickListener(this);

        // Pages that build their content with script would not render fully without this.
        webViewId.getSettings().setJavaScriptEnabled(true);
        // Without a client of its own, the WebView would hand a followed link to another app.
        webViewId.setWebViewClient(new WebViewClient());
        webViewId.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.backArrowId) {
            finish();
        }
    }
}
