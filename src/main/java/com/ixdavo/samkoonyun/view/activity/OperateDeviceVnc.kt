/*
 * Shows a remote VNC screen for a device in a full-screen WebView. The device address comes from
 * the "host" intent extra. It is used both as the server that serves the noVNC page on port 7430
 * and as the host that page connects to on port 7530. The screen stays on only while the activity
 * is resumed. Links followed inside the page are loaded again in the same WebView.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixdavo.samkoonyun.databinding.VncWebBinding
import com.ixdavo.samkoonyun.info.AkSystemInfo
import com.ixdavo.samkoonyun.view.BaseActivity

class OperateDeviceVnc : BaseActivity() {
    private lateinit var binding: VncWebBinding

    private lateinit var mView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VncWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val host = intent?.getStringExtra("host") ?: "127.0.0.1"
        val serverUrl = "http://$host:7430/novnc/vnc_auto.html?host=$host&port=7530&true_color=1"
        Log.d(TAG, "AKVncActivity url=$serverUrl")
        binding.viewVnc.loadUrl(serverUrl)

        val webSettings = binding.viewVnc.settings
        //缩放操作
        webSettings.builtInZoomControls = true
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        // noVNC runs in JavaScript.
        webSettings.javaScriptEnabled = true


        // With a custom client set, link navigation stays in this WebView instead of going to an
        // external browser.
        binding.viewVnc.webViewClient = VncView()
        Log.d(TAG, "ak client AKVncActivity onCreate ...")
    }

    override fun onPause() {
        super.onPause()
        // This pairs with addFlags in onResume, so keep-screen-on applies only while the activity
        // is in the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        AkSystemInfo.showModel(this, 1)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Log.d(TAG, "ak client AKVncActivity onResume ...")
    }

    override fun onDestroy() {
        Log.d(TAG, "ak client AKVncActivity onDestroy ...")
        super.onDestroy()
    }

    private inner class VncView : WebViewClient() {
        /**
         * Returning true tells WebView the app has taken over this URL. The load is then issued
         * again through view.post, on the view's own thread.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            //使用WebView加载显示url
            mView = view
            Thread {
                view.post { view.loadUrl(url) }  //此处是在子线程，所以立即通知到WebView自己来加载URL
            }.start()
            //返回true
            return true
        }
    }

    /**
     * Back always finishes the activity, even after the page has navigated.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun handleReturnData(data: String) {}// do nothing

    companion object {
        private const val TAG = "IxdavoClient"
    }


}
