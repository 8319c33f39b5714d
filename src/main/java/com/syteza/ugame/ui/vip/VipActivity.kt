/*
 * Hosts the VIP web page in a WebView and connects it to VipViewModel in both directions. onCreate
 * may hand the intent's token to the view model. It then registers an H5CallBack that turns a
 * method name and a result into a JavaScript call on the page. Finally it calls setUpWebView,
 * which exposes the view model to page scripts as VipJsInterface and starts loading VIP_URL.
 * startTime is set just before loading, so the WebView callbacks report milliseconds elapsed since
 * then.
 */
package com.syteza.ugame.ui.vip

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.syteza.ugame.R
import com.syteza.ugame.util.InjectorUtil
import com.syteza.ugame.util.L
import org.json.JSONObject

class VipActivity : AppCompatActivity() {
    companion object {
        const val TOKEN_KEY = "token"
        private const val VIP_URL = "https://vip.example/business/vip!vipIndex.action?source=3&screen=1"
    }

    /**
     * Created on first access in onCreate and kept in this activity's viewModelStore, so the same
     * instance survives a configuration change.
     */
    private val mVipViewModel by lazy {
        ViewModelProvider(viewModelStore, InjectorUtil.getVipModelFactory())
            .get(VipViewModel::class.java)
    }

    /**
     * Stays -1 until setUpWebView sets it from elapsedRealtime right before loadUrl; every offset
     * computed below is measured from that moment.
     */
    var startTime: Long = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        L.v("VipActivity ::: onCreate")

        setContentView(R.layout.activity_vip)

        // A missing extra yields null and skips the block, and an empty string is skipped too, so
        // setToken only receives a non-empty token.
        intent?.getStringExtra(TOKEN_KEY)?.apply {
            if (!isNullOrEmpty()) {
                mVipViewModel.setToken(this)
            }
        }

        // Registered before setUpWebView, so the callback is already in place when the page loads
        // and starts using VipJsInterface.
        mVipViewModel.setH5CallBack(object : VipViewModel.H5CallBack() {
            // When the WebView has no URL yet, the empty string parses to a null host, which never
            // equals the VIP host, so the call is dropped.
            override fun callback(method: String, result: String) {
                L.v("H5CallBack ::: method = $method , result = $result")
                // Only the VIP site's own page is answered, not a page a link led to.
                if (Uri.parse(findViewById<WebView>(R.id.vip_web).url ?: "").host != Uri.parse(VIP_URL).host) return
                // For method f and result ab"c, quote yields "ab\"c", so the page runs f("ab\"c");
                // any exception from the lookup or the evaluation is caught below instead of
                // propagating.
                try {
                    // result is passed as a quoted JS string literal
                    findViewById<WebView>(R.id.vip_web).evaluateJavascript(
                        "javascript:$method(${JSONObject.quote(result)})"
                    ) { }
                } catch (e: Exception) {
                    L.w("H5CallBack ::: error ::: $e")
                }
            }
        })
        setUpWebView()
    }

    private fun setUpWebView() {
        findViewById<WebView>(R.id.vip_web).apply {
            settings.apply {
                javaScriptEnabled = true
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                loadWithOverviewMode = true
                setSupportZoom(true)
                textZoom = 100
                // Every load goes to the network rather than to the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }

            // Page JavaScript reaches the view model as window.VipJsInterface, and only its
            // @JavascriptInterface-annotated methods are callable from the page.
            this.addJavascriptInterface(mVipViewModel, "VipJsInterface")

            setBackgroundColor(0) //背景色透明
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    L.v("onProgressChanged ::: $newProgress , offset = ${SystemClock.elapsedRealtime() - startTime}")
                }
            }

            // Setting any WebViewClient keeps navigations inside this WebView instead of handing
            // them to a browser; these overrides only add elapsed-time reports.
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(
                    view: WebView?,
                    url: String?,
                    favicon: Bitmap?
                ) {
                    super.onPageStarted(view, url, favicon)
                    L.v("onPageStarted , offset = ${SystemClock.elapsedRealtime() - startTime}")
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    L.v("onPageFinished , offset = ${SystemClock.elapsedRealtime() - startTime}")
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    L.v("onReceivedError , offset = ${SystemClock.elapsedRealtime() - startTime}")
                }
            }

            startTime = SystemClock.elapsedRealtime()

            loadUrl(VIP_URL)
            // loadUrl returns before the page has loaded, so this offset covers only starting the
            // load, while onPageStarted and onPageFinished report the later stages.
            L.v("LoadUrl finish ::: ${SystemClock.elapsedRealtime() - startTime}")
        }
    }

}
