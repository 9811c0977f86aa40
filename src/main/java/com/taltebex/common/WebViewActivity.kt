/*
 * Shows one URL in a WebView with JavaScript and DOM storage on, sending headers from
 * HTTPHeaderUtil. Callers build the Intent through the companion factories. A title resource id in
 * the extras goes to the toolbar subtitle; otherwise the page's own title becomes the activity
 * title. The activity keeps its own list of finished page URLs for the back key, while the
 * toolbar's second image closes the screen outright.
 */
package com.taltebex.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import com.jakewharton.rxbinding2.view.clicks
import com.taltebex.android.R
import com.taltebex.android.R.id as Ids
import com.taltebex.net.HTTPHeaderUtil

import app.databinding.WebViewBinding

class WebViewActivity : BaseActivity() {

    companion object {
        private var EXTRA_URL = "url"
        private var EXTRA_TITLE_ID = "title_id"
        val titleIdKey: String
            get() = EXTRA_TITLE_ID

        val urlKey: String
            get() = EXTRA_URL

        fun createIntentWithTitle(context: Context, titleId: Int, url: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(urlKey, url)
            intent.putExtra(titleIdKey, titleId)
            return intent
        }

        /**
         * Without a title extra, getIntExtra yields 0 and the page title is used.
         */
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(urlKey, url)
            return intent
        }
    }

    lateinit var binding: WebViewBinding
    lateinit var url: String
    var titleId: Int = 0
        private set
    /**
     * URLs of finished pages, oldest first, which onKeyDown uses to step back.
     */
    private var history = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_webview, null, false)
        setContentView(binding.root)
        setSupportActionBar(findViewById(Ids.toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.toolbarBinding?.secondImage?.clicks()?.subscribe {
            onBackClicked(it)
        }

        url = intent.getStringExtra(EXTRA_URL) ?: ""

        titleId = intent.getIntExtra(EXTRA_TITLE_ID, 0)
        if (titleId > 0) {
            binding.toolbarBinding?.subtitle?.setText(titleId)
        }
        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            setWebChromeClient(object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, lTitle: String?) {
                    super.onReceivedTitle(view, lTitle)
                    if (titleId == 0) {
                        setTitle(lTitle)
                    }
                }
            })

            setWebViewClient(PageWebViewClient())
            // Extra headers apply only to loadUrl calls and not to links followed inside the page,
            // so back navigation passes them again.
            loadUrl(this@WebViewActivity.url, HTTPHeaderUtil(this@WebViewActivity).createHeader())
        }

    }

    /**
     * Example: after A, B and C finish, history is [A, B, C]. Back drops C and loads B, and
     * onPageFinished(B) adds nothing since B is already last. With one entry left, Back goes to
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && history.size > 1) {
            history.removeAt(history.size - 1)
            binding.webView.loadUrl(history.last(), HTTPHeaderUtil(this).createHeader())
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    inner class PageWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // The default returns false, so links load inside this WebView and are added to
            // history when they finish.
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onPageFinished(view: WebView, url: String) {
            // Skips a URL equal to the last entry, so reloads and back loads do not stack
            // duplicates.
            if (history.lastOrNull() != url) history.add(url)
            super.onPageFinished(view, url)
        }
    }

    private fun onBackClicked(u: Unit) {
        finish()
    }

}
