package com.ixdavo.samkoonyun.view.picker

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max

/**
 * A vertical wheel of texts. The selected text sits in the middle, the others shrink and fade
 * with their distance from it. Dragging turns the wheel; on release it settles on the nearest
 * text and tells the listener.
 */
class DatePickerView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    fun interface OnSelectListener {
        fun onSelect(text: String)
    }

    private val dataList = ArrayList<String>()
    private var selected = 0
    /**
     * How far the texts are dragged from their resting place, in pixels; positive is downwards.
     */
    private var offset = 0f
    private var lastY = 0f
    private var canScroll = true
    private var loop = true
    private var listener: OnSelectListener? = null
    private var settle: ValueAnimator? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    /**
     * The distance between two texts: the view shows VISIBLE_ITEMS of them.
     */
    private val itemHeight: Float
        get() = height / VISIBLE_ITEMS.toFloat()

    /**
     * Replaces the texts and selects the first.
     */
    fun setData(list: List<String>) {
        dataList.clear()
        dataList.addAll(list)
        selected = 0
        offset = 0f
        invalidate()
    }

    /**
     * Selects text if the wheel holds it; tells no listener.
     */
    fun setSelected(text: String) {
        val index = dataList.indexOf(text)
        if (index >= 0) {
            settle?.cancel()
            selected = index
            offset = 0f
            invalidate()
        }
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    /**
     * Whether the wheel goes round from the last text to the first.
     */
    fun setIsLoop(loop: Boolean) {
        this.loop = loop
    }

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dataList.isEmpty()) return
        val half = VISIBLE_ITEMS / 2
        for (i in -half - 1..half + 1) {
            val index = indexAt(selected + i) ?: continue
            val distance = i * itemHeight + offset
            val scale = max(0f, 1f - abs(distance) / (itemHeight * (half + 1)))
            paint.textSize = itemHeight * (0.4f + 0.3f * scale)
            paint.color = if (i == 0 && abs(offset) < itemHeight / 2) SELECTED_COLOR else TEXT_COLOR
            paint.alpha = (80 + 175 * scale).toInt()
            val fm = paint.fontMetrics
            val baseline = height / 2f + distance - (fm.ascent + fm.descent) / 2
            canvas.drawText(dataList[index], width / 2f, baseline, paint)
        }
    }

    /**
     * The list index of a wheel position, or null where a wheel that does not loop has no text.
     */
    private fun indexAt(position: Int): Int? {
        val size = dataList.size
        return when {
            loop -> ((position % size) + size) % size
            position in 0 until size -> position
            else -> null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!canScroll || dataList.isEmpty()) return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                settle?.cancel()
                lastY = event.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                drag(event.y - lastY)
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> settle()
        }
        return true
    }

    /**
     * Moves the texts by dy; each time one passes the middle it becomes the selected text.
     */
    private fun drag(dy: Float) {
        offset += dy
        while (offset > itemHeight / 2) {
            if (indexAt(selected - 1) == null) {
                offset = 0f
                break
            }
            selected = indexAt(selected - 1)!!
            offset -= itemHeight
        }
        while (offset < -itemHeight / 2) {
            if (indexAt(selected + 1) == null) {
                offset = 0f
                break
            }
            selected = indexAt(selected + 1)!!
            offset += itemHeight
        }
        invalidate()
    }

    private fun settle() {
        settle = ValueAnimator.ofFloat(offset, 0f).apply {
            duration = 150
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            start()
        }
        listener?.onSelect(dataList[selected])
    }

    companion object {
        private const val VISIBLE_ITEMS = 5
        private const val TEXT_COLOR = Color.GRAY
        private const val SELECTED_COLOR = Color.BLACK
    }
}
