/*
 * Builds a HorizontalScrollView through a configuring lambda, the same way
 * FrameLayoutBuilder.create does, and returns the new view.
 */
package com.solleza.framework.view.builders

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import com.solleza.framework.events.ReceiverList

class HorizontalScrollViewBuilder(override val view: HorizontalScrollView, receivers: ReceiverList) : ViewGroupBuilder(view, receivers) {
    companion object {
        fun create(context: Context, receivers: ReceiverList, action: (HorizontalScrollViewBuilder.() -> Unit)): View {
            val builder = HorizontalScrollViewBuilder(HorizontalScrollView(context), receivers)
            builder.apply(action)
            return builder.view
        }
    }

    fun setFillViewPort() {
        // Makes the scroll view stretch its child to the viewport width when the child is
        // narrower.
        view.isFillViewport = true
    }
}
