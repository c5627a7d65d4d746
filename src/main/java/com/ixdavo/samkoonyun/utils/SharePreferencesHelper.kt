/*
 * Keeps app settings in three SharedPreferences files behind one lazily created singleton.
 * "Userinfo" holds generic typed key-value pairs, "saveUser" holds the save-password flag and
 * per-device passwords, and "Language" holds per-device language ids. Device entries use the
 * serial number itself as the key, and isSavedPassword ties the flag to AkHmiStateInfo.SNCode and
 * the password stored under it. Writes go through apply, so they reach disk asynchronously.
 */
package com.ixdavo.samkoonyun.utils

import android.content.Context
import android.content.SharedPreferences
import com.ixdavo.samkoonyun.BaseApplication
import com.ixdavo.samkoonyun.info.AkHmiStateInfo

class SharePreferencesHelper private constructor() {
    private val sharedPreferences: SharedPreferences =
            BaseApplication.context.getSharedPreferences("Userinfo", Context.MODE_PRIVATE)
    private val sp = BaseApplication.context.getSharedPreferences(
        "saveUser",
        Context.MODE_PRIVATE
    )
    private val language: SharedPreferences =
            BaseApplication.context.getSharedPreferences("Language", Context.MODE_PRIVATE)

    companion object {

        // Returned by getDevLanguage for a null or empty serial, and for a serial with no stored
        // entry.
        private const val DEFAULT_LANGUAGE_ID = 1

        @JvmStatic
        fun getSharePreferencesHelper(): SharePreferencesHelper {
            return HelperHolder.HELPER
        }

        // JvmName renames the Java getter so it does not clash with the
        // getSharePreferencesHelper() function, which has the same JVM signature. Both return the
        // same instance.
        @get:JvmName("sharePreferencesHelper")
        val sharePreferencesHelper: SharePreferencesHelper get() = HelperHolder.HELPER

        // HELPER is created when the holder is first accessed, and the JVM initializes the holder
        // class only once.
        private object HelperHolder {
            val HELPER = SharePreferencesHelper()
        }

        class ContentValue(val key: String, val value: Any)
    }

    /**
     * 存储信息
     *
     */
    fun putValues(vararg contentValues: ContentValue) {
        val editor = sharedPreferences.edit()
        contentValues.forEach {
            // Only String, Int, Long and Boolean values are stored, and any other type is silently
            // skipped. apply runs after each put, so each entry is committed separately.
            when (it.value) {
                is String -> editor.putString(
                    it.key,
                    it.value.toString()
                ).apply()
                is Int -> editor.putInt(
                    it.key, it.value
                ).apply()
                is Long -> editor.putLong(
                    it.key,
                    it.value
                ).apply()
                is Boolean -> editor.putBoolean(
                    it.key,
                    it.value
                ).apply()
            }
        }
    }

    /**
     * 获取指定字段值
     *
     */
    fun getString(key: String): String {
        return sharedPreferences.getString(key, "") ?: ""
    }

    /**
     * 是否保存了HMI的密码
     *
     */
    fun isSavedPassword(): Boolean {
        // True only when a serial number is known, the auto_zutai_pwd flag is set, and a non-empty
        // password is stored for that serial.
        return if (AkHmiStateInfo.SNCode != null && sp.getBoolean("auto_zutai_pwd", false)) {
            getDevPassWd(AkHmiStateInfo.SNCode!!).isNotEmpty()
        } else {
            false
        }
    }

    /**
     * 设置是否保存HMI的密码
     *
     */
    fun setSavedPassword(v: Boolean) {
        sp.edit().apply {
            putBoolean("auto_zutai_pwd", v)
        }.apply()
    }

    /**
     * 保存设备密码
     *
     */
    fun setDevPassWd(sn: String?, password: String) {
        val editor = sp.edit()
        // A null serial writes nothing.
        if (sn == null) return
        editor.putString(sn, password).apply()
    }

    /**
     * 获取指定设备密码
     *
     */
    fun getDevPassWd(sn: String): String =
        if (sn.isNotEmpty()) sp.getString(sn, "")!! else ""

    /**
     * 设置设备语言
     *
     */
    fun setDevLanguage(sn: String?, id: Int) {
        val editor = language.edit()
        if (sn == null) return
        editor.putInt(sn, id).apply()
    }

    /**
     * Stores -1 instead of removing the key, so getDevLanguage afterwards returns -1, not the
     * default 1.
     */
    fun clearDevLanguage(sn: String?) {
        val editor = language.edit()
        if (sn == null) return
        editor.putInt(sn, -1).apply()
    }


    /**
     * 获取指定设备语言
     *
     */
    fun getDevLanguage(sn: String?): Int =
        if (sn == null || sn.isEmpty()) DEFAULT_LANGUAGE_ID else language.getInt(
            sn,
            DEFAULT_LANGUAGE_ID
        )

}
