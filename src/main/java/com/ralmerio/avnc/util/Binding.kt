package com.ralmerio.avnc.util

import android.view.View

/**
 * Shows the view, or hides it without keeping its space.
 */
fun visibilityAdapter(view: View, visible: Boolean) {
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
