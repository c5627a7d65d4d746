package com.ralmerio.avnc.ui.vnc

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

private const val REPEAT_DELAY = 500L
private const val REPEAT_INTERVAL = 100L

/**
 * Makes a virtual key repeat while it is held, as a hardware key does: after [REPEAT_DELAY] ms
 * the key is clicked again every [REPEAT_INTERVAL] ms until it is released.
 */
@SuppressLint("ClickableViewAccessibility")
fun repeatableKeyBinding(view: View, enabled: Boolean) {
    if (!enabled) {
        view.setOnTouchListener(null)
        return
    }
    val repeater = object : Runnable {
        override fun run() {
            view.performClick()
            view.postDelayed(this, REPEAT_INTERVAL)
        }
    }
    view.setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.postDelayed(repeater, REPEAT_DELAY)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.removeCallbacks(repeater)
        }
        false
    }
}
