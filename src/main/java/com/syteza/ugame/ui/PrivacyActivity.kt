/*
 * Shows a bundled privacy page. After inflating its layout, it configures the WebView and loads
 * privacy.htm from the app's raw resources through an android_res file URL.
 */
package com.syteza.ugame.ui

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView

import com.syteza.ugame.R
import com.syteza.ugame.StyleActivity

internal class PrivacyActivity : StyleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        setUpWebView()
    }

    private fun setUpWebView() {
        val webView = findViewById<WebView>(R.id.privacy_web_view)
        val settings = webView.settings
        settings.run {
            // Scripts are enabled, the page uses a single-column layout in overview mode, and text
            // zoom is fixed at 100 percent.
            javaScriptEnabled = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true
            setSupportZoom(true)
            textZoom = 100
            defaultTextEncodingName = "utf-8"
        }
        webView.loadUrl("file:///android_res/raw/privacy.htm")
    }
}
