/*
 * Fragment form of the VIP screen, built on the same layout as the activity. It registers an
 * H5CallBack that forwards method names and results into the page as JavaScript calls. It then
 * sets up the WebView, which exposes this fragment's VipViewModel to page scripts as
 * VipJsInterface and loads the VIP page with default Chrome and view clients.
 */
package com.syteza.ugame.ui.vip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.syteza.ugame.R
import com.syteza.ugame.util.InjectorUtil
import com.syteza.ugame.util.L
import org.json.JSONObject

class VipFragment : Fragment() {
    companion object {
        const val TOKEN_KEY = "token"
    }

    /**
     * Scoped to this fragment's own viewModelStore, so it is a separate instance from any view
     * model the hosting activity holds.
     */
    private val mVipViewModel by lazy {
        ViewModelProvider(viewModelStore, InjectorUtil.getVipModelFactory())
            .get(VipViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        L.v("VipActivity ::: onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = LayoutInflater.from(context).inflate(R.layout.activity_vip, null)
        // Set before setUpWebView, so the callback exists before the page loads and can call into
        // VipJsInterface.
        mVipViewModel.setH5CallBack(object : VipViewModel.H5CallBack() {
            override fun callback(method: String, result: String) {
                L.v("H5CallBack ::: method = $method , result = $result")
                // requireView throws IllegalStateException if the fragment's view is gone, for
                // example after onDestroyView; the catch below absorbs that along with any other
                // failure.
                try {
                    // result is passed as a quoted JS string literal
                    requireView().findViewById<WebView>(R.id.vip_web).evaluateJavascript(
                        "javascript:$method(${JSONObject.quote(result)})"
                    ) { }
                } catch (e: Exception) {
                    L.w("H5CallBack ::: error ::: $e")
                }
            }
        })
        setUpWebView(root)
        return root
    }

    private fun setUpWebView(root: View) {
        root.findViewById<WebView>(R.id.vip_web).apply {
            settings.apply {
                javaScriptEnabled = true
                settings.layoutAlgorithm =
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                settings.loadWithOverviewMode = true
                setSupportZoom(true)
                settings.textZoom = 100
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
            }

            this.addJavascriptInterface(mVipViewModel, "VipJsInterface")

            setBackgroundColor(0)//背景色透明

            // The default WebViewClient keeps link navigations inside this WebView rather than
            // opening a browser.
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()

            loadUrl("https://vip.example/business/vip!vipIndex.action?source=3&screen=1")
        }
    }

}
