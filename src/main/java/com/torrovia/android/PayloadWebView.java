package com.torrovia.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class PayloadWebView extends WebView {

    public class PayloadPageClient extends WebViewClient {

        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            // Removing the client makes this hook fire for the first finished page only, so the
            // script runs once.
            view.setWebViewClient(null);

            // "payload" must match the name the bridge is registered under in setupWebView.
            runJavascript(view, "javascript:payload.getPayload(fortyone.collect());");
            super.onPageFinished(view, url);
        }
    }

    private void runJavascript(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void setupWebView() {
        // A zero-by-zero size keeps the view from taking layout space.
        this.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));

        this.getSettings().setJavaScriptEnabled(true);
        this.setWebViewClient(new PayloadWebView.PayloadPageClient());
        this.addJavascriptInterface(new JsBridge(), "payload");


        this.loadUrl(ApiConfig.buildBaseUri().toString());
    }

    public PayloadWebView(Context context) {
        super(context);

        setupWebView();
    }
}
