package com.ralmerio.avnc.ui.vnc

/**
 * Sends the keys of the virtual-keys strip to the session's remote screen.
 * Key codes are Android [android.view.KeyEvent] codes.
 */
class KeyHandler(private val screen: RemoteScreenStandIn) {

    /** A key tap: pressed, then released. */
    fun onKey(keyCode: Int) {
        onKeyEvent(keyCode, true)
        onKeyEvent(keyCode, false)
    }

    /** A key pressed ([isDown]) or released, as the sticky Shift/Ctrl/Alt toggles report them. */
    fun onKeyEvent(keyCode: Int, isDown: Boolean) {
        screen.sendKey(keyCode, isDown)
    }
}
