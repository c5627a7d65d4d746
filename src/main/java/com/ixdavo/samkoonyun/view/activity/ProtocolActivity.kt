/*
 * Shows protocol text in a scrollable TextView. onCreate fills it from the raw protocol resource,
 * and handleReturnData, when given a JSON reply, replaces it with that reply's desc field.
 */
package com.ixdavo.samkoonyun.view.activity

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.databinding.ActivityProtocolBinding
import com.ixdavo.samkoonyun.presenter.UserPresenter
import com.ixdavo.samkoonyun.view.BaseActivity
import java.io.IOException
import java.nio.charset.StandardCharsets
import org.json.JSONObject

class ProtocolActivity : BaseActivity() {
    private lateinit var binding: ActivityProtocolBinding
    private lateinit var userPresenter: UserPresenter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProtocolBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // Without a movement method, the TextView would not scroll text longer than its height.
        binding.protocol.movementMethod = ScrollingMovementMethod.getInstance()
        userPresenter = UserPresenter()
        userPresenter.attachView(this)
        initProtoInfo()
    }

    override fun handleReturnData(data: String) {
        // Malformed JSON throws JSONException, which is not caught here. A missing desc sets empty
        // text.
        val response = JSONObject(data)
        val info = response.optString("desc")
        binding.protocol.text = info
    }

    fun initProtoInfo() {
        try {
            resources.openRawResource(R.raw.protocol)
                .use { inputStream ->
                    val bytes = ByteArray(inputStream.available())
                    if (inputStream.read(bytes) > 0) {
                        val result = String(bytes, StandardCharsets.UTF_8)
                        binding.protocol.text = result
                    }
                }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
