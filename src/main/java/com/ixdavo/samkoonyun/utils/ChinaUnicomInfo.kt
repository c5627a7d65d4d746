package com.ixdavo.samkoonyun.utils

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject

/**
 * The state of a device's SIM card, from its carrier's IoT service.
 */
object ChinaUnicomInfo {

    private const val TAG = "ChinaUnicomInfo"

    /**
     * Base address of the carrier's IoT service, ending with "/".
     */
    @JvmStatic
    var host = "https://iot-api.carrier.example/"

    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Asks for the SIM card with this ICCID on the calling thread, which it blocks, and then calls
     * callback there: true when the card is activated, false for any other status, null when the
     * state could not be had.
     *
     * @throws IllegalArgumentException when host does not make a valid URL
     */
    fun checkUsage(iccid: String, callback: (isActive: Boolean?) -> Unit) {
        val request = Request.Builder().url("${host}rws/api/v1/devices/$iccid").get().build()
        val isActive: Boolean? = try {
            client.newCall(request).execute().use { response ->
                val body = response.body()?.string()
                if (response.isSuccessful && body != null) {
                    JSONObject(body).getString("status") == "ACTIVATED"
                } else {
                    LogUtil.e(TAG, "SIM state of $iccid: HTTP ${response.code()}")
                    null
                }
            }
        } catch (e: IOException) {
            LogUtil.e(TAG, "SIM state of $iccid: $e")
            null
        } catch (e: JSONException) {
            LogUtil.e(TAG, "SIM state of $iccid: $e")
            null
        }
        callback(isActive)
    }
}
