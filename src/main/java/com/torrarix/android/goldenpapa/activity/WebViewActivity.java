package com.torrarix.android.goldenpapa.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrarix.android.goldenpapa.R;

/**
 * Shows the page of the extra "webUrl". The int extra "flag" picks the title: 0 the privacy
 * policy, 1 the terms of service.
 */
public class WebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.golden_activity_webview);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.title);
        tvTitle.setText(getIntent().getIntExtra("flag", 0) == 1 ? "服务条款" : "隐私政策");
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
