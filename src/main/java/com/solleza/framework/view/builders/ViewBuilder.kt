package com.solleza.framework.view.builders

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solleza.framework.events.Notifier
import com.solleza.framework.events.Receiver
import com.solleza.framework.events.ReceiverList
import com.solleza.framework.utils.Resources

/**
 * Base of every builder. Sizes and padding are in dp; the size setters change the LayoutParams
 * that the parent gave the view when it was added.
 */
open class ViewBuilder(open val view: View, val receivers: ReceiverList) {
    companion object {
        /**
         * Pixels per ux, the unit of TextViewBuilder.setTextSizeUx.
         */
        var units = 1f
    }

    val screenWidth: Float
        get() = view.resources.displayMetrics.widthPixels.toFloat()

    /**
     * Values may change on another thread, such as the GL thread, so the action runs on the main
     * thread. The receiver is attached while the activity's receivers are registered.
     */
    fun <T> addReceiver(source: Notifier<T>, action: (T) -> Unit) {
        val receiver = Receiver(view, source, action)
        receiver.runInForeground = true
        receivers.add(receiver)
    }

    fun getDpPx(value: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), view.resources.displayMetrics).toInt()

    private fun setLayout(change: ViewGroup.LayoutParams.() -> Unit) {
        view.layoutParams = view.layoutParams.apply(change)
    }

    fun setSize(value: Int) {
        setWidth(value)
        setHeight(value)
    }

    fun setWidth(value: Int) = setLayout { width = getDpPx(value) }

    fun setHeight(value: Int) = setLayout { height = getDpPx(value) }

    fun setWidthMatchParent() = setLayout { width = ViewGroup.LayoutParams.MATCH_PARENT }

    fun setHeightMatchParent() = setLayout { height = ViewGroup.LayoutParams.MATCH_PARENT }

    fun setSizeMatchParent() {
        setWidthMatchParent()
        setHeightMatchParent()
    }

    /**
     * Only for a child of a LinearLayout.
     */
    fun setLayoutWeight(value: Int) = setLayout { (this as LinearLayout.LayoutParams).weight = value.toFloat() }

    fun setPadding(value: Int) = setPadding(value, value)

    fun setPadding(horizontal: Int, vertical: Int) {
        view.setPadding(getDpPx(horizontal), getDpPx(vertical), getDpPx(horizontal), getDpPx(vertical))
    }

    fun setBackgroundColorId(colorId: Int) {
        view.setBackgroundColor(Resources.getColor(colorId))
    }

    fun setBackgroundGradientVertical(topColorId: Int, bottomColorId: Int) {
        view.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Resources.getColor(topColorId), Resources.getColor(bottomColorId)))
    }

    fun setOnClickListener(action: () -> Unit) {
        view.setOnClickListener { action() }
    }

    fun setOnTouchListener(listener: View.OnTouchListener) {
        view.setOnTouchListener(listener)
    }
}
