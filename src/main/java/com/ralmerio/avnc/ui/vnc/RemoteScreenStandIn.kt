/*
 * STAND-IN: the remote screen of a VNC session. The VNC renderer and RFB client are not rebuilt
 * here; this plain view shows which server the session targets, says that it is a stand-in, and
 * keeps (and logs) the keys sent to the server, showing the last one.
 */
package com.ralmerio.avnc.ui.vnc

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatTextView
import com.ralmerio.avnc.R
import com.ralmerio.avnc.model.ServerProfile

class RemoteScreenStandIn(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /** Keys sent so far, oldest first, e.g. "KEYCODE_TAB down". */
    val sentKeys = ArrayList<String>()

    private var target = ""

    fun showTarget(profile: ServerProfile) {
        target = context.getString(R.string.vnc_stand_in, profile.name, profile.host, profile.port)
        text = target
    }

    fun sendKey(keyCode: Int, isDown: Boolean) {
        val key = KeyEvent.keyCodeToString(keyCode) + if (isDown) " down" else " up"
        sentKeys.add(key)
        Log.i(TAG, key)
        text = target + "\n" + context.getString(R.string.vnc_last_key, key)
    }

    private companion object {
        const val TAG = "RemoteScreen"
    }
}
