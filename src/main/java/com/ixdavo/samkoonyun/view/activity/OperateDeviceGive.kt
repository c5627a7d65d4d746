/*
 * Shows a QR code for handing a device over. onCreate requests transfer data for the intent's
 * DeviceSN, and handleReturnData encodes the returned qr string into a bitmap sized to the image
 * view. The title bar is hidden in landscape. The presenter is attached in onCreate and detached
 * in onDestroy.
 */
package com.ixdavo.samkoonyun.view.activity

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.DeviceOperateGiveBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import com.xys.libzxing.zxing.encoding.EncodingUtils
import org.json.JSONException
import org.json.JSONObject

class OperateDeviceGive : BaseActivity() {

    private lateinit var binding: DeviceOperateGiveBinding
    private val userPresenter = UserPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceOperateGiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        userPresenter.attachView(this)

        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        binding.titlebar.setListener { _, action, _ ->
            if (action == 1 || action == 2) {
                finish()
            }
        }

        // In landscape the title bar is hidden, leaving the screen to the QR image.
        binding.titlebar.visibility =
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                View.GONE
            else
                View.VISIBLE

        // Without a serial no request is made, so the image stays blank.
        val sn = intent.extras?.getString("DeviceSN")
        sn?.let {
            userPresenter.getTransferQrCodeData(it)
        }
    }

    override fun onDestroy() {
        userPresenter.detachView()
        super.onDestroy()
    }

    override fun handleReturnData(data: String) {
        try {
            val jsonObject = JSONObject(data)
            val dataObject = jsonObject.getJSONObject("data")
            // getString throws JSONException when qr is absent, which the catch below reports with
            // the same toast.
            val qrUrl = dataObject.getString("qr")
            val qrUrlLength = qrUrl.length
            if (qrUrlLength > 0) {
                // The bitmap is sized to the view's current width and height.
                binding.imgDeviceQr.setImageBitmap(EncodingUtils.createQrCode(qrUrl, binding.imgDeviceQr.width,
                    binding.imgDeviceQr.height, null))
            } else {
                ToastUtils.showShort(R.string.errQr)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            // Malformed replies show the same QR error as an empty qr string.
            ToastUtils.showShort(R.string.errQr)
        }

    }
}
