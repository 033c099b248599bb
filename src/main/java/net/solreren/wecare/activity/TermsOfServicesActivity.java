/*
 * Shows the terms of service in a WebView, choosing the page language from the device language
 * code; the toolbar's up arrow closes the screen.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppUtils;

/**
 * 服务条款信息
 *
 */
public class TermsOfServicesActivity extends BaseActivity {
    // 服务条款信息显示网页
    private WebView webView;

    /**
     * 初始化界面视图
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        webView = (WebView) findViewById(R.id.web_view);
        String lang = AppUtils.getLanguageCode(this);
        // Java reports Indonesian with the legacy code "in", and the lang parameter gets the ISO
        // code "id" instead. equalsIgnoreCase returns false for a null argument, so a null code
        // passes this test and falls back to "en".
        if ("in".equalsIgnoreCase(lang)) {
            lang = "id";
        } else if (lang == null) {
            lang = "en";
        }
        // Any other code passes through unchanged; for example, "fr" gives lang=fr.
        webView.loadUrl("http://service.example/app/server.php?lang=" + lang);
        webView.setWebViewClient(new TermsWebViewClient(this));
    }

    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_services);
        initViews();
    }

    @Override
    protected void onDestroy() {
        webView = null;
        setContentView(R.layout.activity_empty);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
