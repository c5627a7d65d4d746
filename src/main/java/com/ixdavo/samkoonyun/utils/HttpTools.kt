/*
 * Collects device-identity and network helpers for a tunnel client. MD5 and hex helpers feed a
 * persistent device ID and the system-info string. getConfigPath copies a raw tunnel.cfg resource
 * to AkSystemInfo.path whenever the stored digest or variant flag no longer matches the file on
 * disk. startTunnel and stopTunnel hand off to AkTunnelServer. Shared state lives in the
 * "information" preferences (md5, isUseIpRaw), in pgDevID.id under the app files directory, and in
 * the LoadHttp thread, which startTunnel makes sure exists before starting the server.
 */
package com.ixdavo.samkoonyun.utils

import android.content.Context
import android.os.Build
import android.os.HandlerThread
import android.provider.Settings
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.R
import com.ixdavo.samkoonyun.info.AkSystemInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigInteger
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object HttpTools {

    /**
     * Log tag passed to every log call in this object.
     */
    private const val TAG = "IxdavoClient"

    /**
     * 获取字符串MD5摘要的Hexstring
     *
     */
    private fun getHexDigest(sText: String): String {
        // Returns the lowercase hex of the MD5 of the text's UTF-8 bytes. If MD5 is unavailable,
        // the stack trace is printed and an empty string is returned, which getDeviceHash passes
        // on unchanged.
        try {
            val msgDigest = MessageDigest.getInstance("MD5")
            msgDigest.update(sText.toByteArray(charset = StandardCharsets.UTF_8))
            return toHexString(msgDigest.digest())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 所请求的域名是否无法解析
     *
     */
    fun checkDomainUnable(host: String): Boolean {
        // Only UnknownHostException counts as unresolvable. A successful lookup logs the resolved
        // address and returns false, and any other exception propagates to the caller.
        return try {
            val aimHost = InetAddress.getByName(host)
            LogUtil.i(TAG, "host:$host,ip:${aimHost.hostAddress}")
            false
        } catch (e: UnknownHostException) {
            true
        }
    }

    /**
     * 配置文件变化时从raw资源复制tunnel.cfg
     *
     */
    fun getConfigPath(ipRaw: Boolean) {
        // The file name is appended with no separator, so AkSystemInfo.path must already end with
        // one.
        val path = AkSystemInfo.path + "tunnel.cfg"
        val sd = BaseApplication.context
            .getSharedPreferences("information", Context.MODE_PRIVATE)
        // The default of a single space can never equal a hex digest or the empty string getMd5
        // returns on error, so a missing stored value forces a copy.
        val oldMd5 = sd.getString("md5", " ")
        val md5 = getMd5(path)
        // The flag is "1" for the tunnel_ip resource and "2" for tunnel. The stored default "0"
        // matches neither, so the first call always copies.
        val cfgType = if (ipRaw) "1" else "2"
        LogUtil.d(TAG, "md5:" + md5 + ",old md5:" + oldMd5 + ", ipRaw : " + ipRaw)
        val isUseIpRaw = sd.getString("isUseIpRaw", "0")
        // A copy happens when the file on disk was edited or removed (empty digest), or when the
        // requested variant differs from the last one copied. For example, switching ipRaw from
        // false to true changes "2" to "1" and triggers a copy even if the digests match.
        if (!md5.equals(oldMd5, true) || isUseIpRaw != cfgType) {
            LogUtil.d(TAG, "copy tunnel.cfg file ...")
            try {
                BaseApplication.context.resources
                    .openRawResource(if (ipRaw) R.raw.tunnel_ip else R.raw.tunnel).use { input ->
                        FileOutputStream(File(path)).use { outputStream ->
                            val temp = ByteArray(8192)
                            var i: Int
                            // read returns -1 at end of stream. The loop also stops on a
                            // zero-length read.
                            while (input.read(temp).also { i = it } > 0) {
                                outputStream.write(temp, 0, i)
                            }
                            // Stores the digest of the file just written, read back from disk,
                            // together with the variant, so the next call skips copying while
                            // neither changes. If the copy throws, nothing is stored and the next
                            // call tries again.
                            sd.edit().apply {
                                putString("md5", getMd5(path))
                                putString("isUseIpRaw", cfgType)
                            }.apply()
                        }
                    }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取本地cfg文件MD5码
     *
     */
    private fun getMd5(filePath: String): String {
        try {
            // Streams the file in 1 KB chunks. Any exception, including a missing file, yields an
            // empty string.
            FileInputStream(filePath).use {
                val buffer = ByteArray(1024)
                val digest = MessageDigest.getInstance("md5")
                var len: Int
                while (it.read(buffer).also { len = it } > 0) {
                    digest.update(buffer, 0, len)
                }
                return toHexString(digest.digest())
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * 获取wlan0的MAC地址
     *
     */
    private fun getMacAddr(): String =
        try {
            val all = NetworkInterface.getNetworkInterfaces()
            if (all == null) {
                ""
            } else {
                var result = ""
                while (all.hasMoreElements()) {
                    val networkInterface = all.nextElement()
                    val macBytes = networkInterface.hardwareAddress
                    // Only the interface named wlan0 that has a hardware address is used, and the
                    // first match ends the scan.
                    if (macBytes == null || "wlan0" != networkInterface.name) {
                        continue
                    }
                    // The MAC becomes hex with no separators. For example, bytes 02:00:00:ab:cd:ef
                    // give "20000abcdef", which toHexString pads to "020000abcdef".
                    result = toHexString(macBytes)
                    break
                }
                result
            }
        } catch (e: SocketException) {
            e.printStackTrace()
            ""
        }

    /**
     * 获取设备ID
     *
     */
    private fun getDeviceId(): String {
        var devId = ""
        val patch = BaseApplication.context.filesDir.absolutePath
        try {
            // Reads at most 128 bytes in one call. A non-empty result is returned as is, so the ID
            // stays fixed once it has been written.
            FileInputStream("$patch/pgDevID.id").use { input ->
                val buffer = ByteArray(128)
                val len = input.read(buffer)
                if (len > 0) {
                    devId = String(buffer, 0, len, StandardCharsets.UTF_8)
                }
            }
            if (devId.isNotEmpty()) {
                return devId
            }
        } catch (e: IOException) {
            // 尚无已保存的设备ID，下面重新生成
        }
        // When no ID is stored, one is derived. Without a MAC it is the first 20 hex characters of
        // the device hash; with one, it is the first 7 followed by the MAC hex, e.g. 7 + 12 = 19
        // characters for a 6-byte MAC.
        val macAddr = getMacAddr()
        val markId = getDeviceHash()
        devId = if (macAddr.isEmpty()) {
            markId.substring(0, 20)
        } else {
            "${markId.substring(0, 7)}$macAddr"
        }
        // A failed write is only printed. The generated ID is still returned, and the next call
        // derives it again.
        try {
            FileOutputStream("$patch/pgDevID.id").use {
                it.write(devId.toByteArray(charset = StandardCharsets.UTF_8))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return devId
    }

    /**
     * 获取设备Hash，用于标识设备唯一
     *
     */
    private fun getDeviceHash(): String {
        val id = Settings.Secure.getString(
            BaseApplication.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // Hashes ANDROID_ID, the build fingerprint and the wlan0 MAC together, so a change in any
        // of them changes the hash. This only affects IDs that are generated fresh, since
        // getDeviceId reuses the stored file.
        return getHexDigest(id + Build.FINGERPRINT + getMacAddr())
    }

    /**
     * 把字节码转成Hexstring
     *
     */
    fun toHexString(b: ByteArray): String {
        // BigInteger drops leading zero bytes, and an odd-length result gets one '0' in front. For
        // example, {0x0A} gives "a" and then "0a", and {0x00, 0x0A} also yields "0a".
        var hexString = BigInteger(1, b).toString(16)
        if (hexString.length and 1 != 0) {
            hexString = "0$hexString"
        }
        return hexString
    }

    /**
     * 获得系统信息字符串
     *
     * @return (DevID){DEVID}(MacAddr){MACADDR}(OSType){Android}(OSVer){OSVERSION}
     */
    fun getSysInfo(): String {
        val macAddr = getMacAddr()
        val devID = getDeviceId()
        LogUtil.d(TAG, "ak start p2p id=$devID")
        // The MacAddr segment is left out when no wlan0 address is found, so the string then goes
        // straight from the DevID segment to OSType.
        return StringBuilder().apply {
            append("(DevID){")
            append(devID)
            append("}")
            if (macAddr.isNotEmpty()) {
                append("(MacAddr){")
                append(macAddr)
                append("}")
            }
            append("(OSType){Android}")
            append("(OSVer){${Build.VERSION.RELEASE}}")
        }.toString()
    }

    /**
     * 启动TCP穿透程序
     *
     */
    @JvmStatic
    fun startTunnel(callback: StartCallback?) {
        // init runs first so the LoadHttp thread exists before the server is started. The callback
        // is passed on unchanged and may be null.
        init()
        AkTunnelServer.getInstance().onStartTunnelServer(callback)
    }

    /**
     * 停止TCP穿透程序
     *
     */
    @JvmStatic
    fun stopTunnel() {
        AkTunnelServer.getInstance().onStopTunnelServer()
    }

    private var loadHttpThread: HandlerThread? = null

    /**
     * 启动名为LoadHttp的HandlerThread
     *
     */
    @Synchronized
    fun init() {
        // Synchronized so that concurrent callers create and start at most one LoadHttp thread.
        // Later calls do nothing.
        if (loadHttpThread == null) {
            loadHttpThread = HandlerThread("LoadHttp").apply { start() }
        }
    }

    /**
     * Declared as a fun interface so that Kotlin callers can pass a lambda to startTunnel.
     */
    fun interface StartCallback {
        fun result()
    }
}
