/*
 * Shows a web page in a WebView. onCreate inflates the layout, then reads the string extra under
 * URL_KEY and loads it. When the extras or that key are missing, the activity finishes instead.
 */
package com.caldano.gritty.ui.util

import android.os.Bundle
import android.webkit.WebView
import com.caldano.gritty.ui.navigation.GrittyBaseActivity
import com.caldano.gritty.util.logging.Logger2
import com.caldano.sofit305.R
import com.caldano.sofit305.R.id as ViewIds

/**
 * A simple `Activity` for viewing web pages.
 */
class WebActivity: GrittyBaseActivity() {

    init {
        Logger2.logCreate()
    }

    private fun loadUrlFromIntent() {
        Logger2.logDebug()

        val url = intent.extras?.getString("URL_KEY")

        if (url != null) {
            Logger2.logInfo { "webView.loadUrl($url)" }
            findViewById<WebView>(ViewIds.webView).loadUrl(url)
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.logDebug()

        super.onCreate(savedInstanceState)

        // The layout must be set before loadUrlFromIntent, because findViewById looks up the
        // webView inside it.
        setContentView(R.layout.activity_web_view)

        loadUrlFromIntent()
    }
}
