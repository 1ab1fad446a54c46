package com.norbedex.tvshow.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norbedex.tvshow.R;
import com.norbedex.tvshow.base.BaseActivity;

/**
 * Shows the web page passed in extra "location" inside the app.
 */
public class MainWebActivity extends BaseActivity {

    @Override
    protected void initData() {
        LinearLayout iv_back = findViewById(R.id.iv_back);
        WebView web_view = findViewById(R.id.web_view);
        // Links open in this WebView rather than in a browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("location"));
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initView(ViewDataBinding binding) {

    }

    @Override
    protected void init() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main_web;
    }
}
