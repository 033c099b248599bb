/*
 * Keeps link navigation inside the terms WebView instead of handing links elsewhere.
 */
package net.solreren.wecare.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class TermsWebViewClient extends WebViewClient {

	final TermsOfServicesActivity activity;

	TermsWebViewClient(TermsOfServicesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		// Loads the URL into the same view; returning true tells the WebView the load was handled
		// here.
		view.loadUrl(url);
		return true;
	}
}
