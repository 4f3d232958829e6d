/*
 * Shows a web page inside the app in a WebView and restores a caller-chosen screen orientation
 * when the user leaves. onCreate reads the address and orientation from the launching Intent,
 * applies the theme, configures and loads the WebView, and both back paths go through
 * onBackPressed.
 */
package com.gartavia.blacksheepvalue.detailpage.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;

import com.gartavia.blacksheepvalue.R;
import com.gartavia.blacksheepvalue.app.Logger;
import com.gartavia.blacksheepvalue.app.Utils;

public class CastWebView extends AppCompatActivity {
    public WebView webView;
    private String url;
    public ImageView backButton;
    public int orientation;

    @Override
    public void onBackPressed() {
        // The stored orientation is requested before super finishes the activity, so it is set
        // back before this page closes.
        setRequestedOrientation(orientation);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Falls back to 1 when the Intent carries no "orientation" extra.
        orientation = getIntent().getIntExtra("orientation", 1);
        Logger.logInfo("web orientation :: " + orientation);
        // The theme is set before super.onCreate and setContentView so the inflated layout picks
        // up its attributes.
        int theme = Utils.isDarkThemeEnabled() ? R.style.AppThemeDark : R.style.AppTheme;
        setAppTheme(theme);
        getRequestedOrientation();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_web);
        url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webView);
        backButton = findViewById(R.id.title_bar_back);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url1) {
                super.onPageFinished(view, url1);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url1) {
                view.loadUrl(url1);
                return true;
            }
        });
        webView.loadUrl(url);
        // Routes the title-bar back icon through onBackPressed so it restores orientation exactly
        // like the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public void setAppTheme(final @StyleRes int theme) {
        setTheme(theme);
    }
}
