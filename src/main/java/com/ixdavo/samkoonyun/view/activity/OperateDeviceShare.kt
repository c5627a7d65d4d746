/*
 * Shows a QR code for sharing a device at one of three levels, and links to the screen that
 * manages existing shares. Each of the admin, user and visitor buttons clears the current code and
 * asks for confirmation. It then asks UserPresenter for share data for the serial number, with
 * level 2, 1 or 0. The response comes back through handleReturnData, which takes the QR text out
 * of the JSON and draws it with drawQr. The QR text is kept in qrString and saved in the instance
 * state, so a recreated activity redraws the code without a new request.
 */
package com.ixdavo.samkoonyun.view.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.DeviceOperateShareBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import com.xys.libzxing.zxing.encoding.EncodingUtils
import org.json.JSONException
import org.json.JSONObject

class OperateDeviceShare : BaseActivity() {

    /**
     * Read from the DeviceSN extra; while it is null, none of the buttons sends a request.
     */
    private var sn: String? = null

    private val userPresenter = UserPresenter()

    private var qrString: String? = null

    private lateinit var binding: DeviceOperateShareBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceOperateShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.extras?.apply {
            sn = getString("DeviceSN")
            // The serial number is kept whole, comma included, and is still used for requests;
            // only the title bar's right text view is hidden.
            if (null != sn && sn!!.contains(","))
                binding.titlebar.rightTextView?.visibility = View.GONE
            if (getInt("Bind") == 5)
                binding.admin.visibility = View.GONE
        }
        // The presenter is attached before any button can start a request, and it is detached
        // again in onDestroy.
        userPresenter.attachView(this)
        binding.titlebar.setBackgroundResource(R.drawable.shape_gradient)
        binding.titlebar.setListener { _, action, _ ->
            when (action) {
                1, 2 -> finish()
                3 -> {
                    startActivity(
                        Intent(
                            this@OperateDeviceShare,
                            OperateDeviceShareManage::class.java
                        ).putExtra("DeviceSN", sn).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            }
        }
        binding.admin.setOnClickListener {
            // Clearing qrString as well as the image means a rotation while the new request is
            // pending, or after a cancel, does not bring back the previous code.
            qrString = null
            binding.imgDeviceQr.setImageDrawable(null)
            binding.qrTitle.setText(R.string.admin)
            AlertDialog.Builder(this).setTitle(R.string.admin).setMessage(R.string.adminLimit)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    sn?.apply {
                        userPresenter.getShareQrCodeData(this, 2)
                    }
                }
                .setNegativeButton(android.R.string.cancel, null).show()
        }
        binding.user.setOnClickListener {
            qrString = null
            binding.imgDeviceQr.setImageDrawable(null)
            binding.qrTitle.setText(R.string.sharedUser)
            AlertDialog.Builder(this).setTitle(R.string.sharedUser).setMessage(R.string.userLimit)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    sn?.apply {
                        userPresenter.getShareQrCodeData(this, 1)
                    }
                }
                .setNegativeButton(android.R.string.cancel, null).show()
        }
        binding.visitor.setOnClickListener {
            qrString = null
            binding.imgDeviceQr.setImageDrawable(null)
            binding.qrTitle.setText(R.string.visitor)
            AlertDialog.Builder(this).setTitle(R.string.visitor).setMessage(R.string.visitorLimit)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    sn?.apply {
                        userPresenter.getShareQrCodeData(this, 0)
                    }
                }
                .setNegativeButton(android.R.string.cancel, null).show()
        }

        if (null != savedInstanceState) {
            qrString = savedInstanceState.getString(QR)
            if (null != qrString) drawQr()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(QR, qrString)
    }

    override fun onDestroy() {
        userPresenter.detachView()
        super.onDestroy()
    }

    /**
     * Expects JSON like {"data":{"qr":"..."}}. A missing key throws JSONException and an empty qr
     * skips drawing; both cases end at the error toast.
     */
    override fun handleReturnData(data: String) {
        try {
            qrString = JSONObject(data).getJSONObject("data").getString("qr")
            if (!TextUtils.isEmpty(qrString)) {
                drawQr()
                return
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        ToastUtils.showShort(R.string.errQr)
    }

    private fun drawQr() {
        // The dimension is converted to pixels and truncated to Int, and the same value is used
        // for width and height, so the bitmap is square.
        val size = resources.getDimension(R.dimen._360dp).toInt()
        binding.imgDeviceQr.setImageBitmap(EncodingUtils.createQrCode(qrString, size, size, null))
    }

    companion object {
        private const val QR = "QR"
    }
}
