package com.solleza.framework.view.builders

import android.content.Context
import android.view.View
import android.widget.ScrollView
import com.solleza.framework.events.ReceiverList

/**
 * A wrapper used to build and edit a scroll view.
 */
class ScrollViewBuilder(override val view: ScrollView, receivers: ReceiverList)
    : ViewGroupBuilder(view, receivers) {

    /**
     * Interface used to convert blocks = {} to class instances.
     */
    interface Editor : ViewEditor<ScrollViewBuilder>

    companion object {
        /**
         * Create a new scroll view from a scope, or block passed as a parameter
         *
         * @param context The Android context need to build a view.
         * @param action Inline function used to define the view.
         *
         * @return A scroll view.
         */
        fun create(context: Context,
                   receivers: ReceiverList,
                   action: ScrollViewBuilder.() -> Unit): View {
            val scrollViewBuilder = ScrollViewBuilder(ScrollView(context), receivers)
            // The caller's block runs before the view is returned, so the scroll view is fully
            // configured by the time it is attached anywhere.
            action(scrollViewBuilder)
            return scrollViewBuilder.view
        }
    }

    /**
     * Makes the single child stretch to the viewport height when its content is shorter than the
     * scroll view.
     */
    fun setFillViewPort() {
        view.isFillViewport = true
    }
}
