package com.ralmerio.avnc.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The marker beside a saved server in the list.
 */
class IndicatorView(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
