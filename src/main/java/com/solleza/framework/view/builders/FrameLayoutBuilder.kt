/*
 * Builds a FrameLayout through a lambda that has this builder as its receiver; create makes a new
 * FrameLayout for the given context, runs the lambda on it and returns the configured view.
 */
package com.solleza.framework.view.builders

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.solleza.framework.events.ReceiverList

class FrameLayoutBuilder(override val view: FrameLayout, receivers: ReceiverList) : ViewGroupBuilder(view, receivers) {
    companion object {
        fun create(context: Context, receivers: ReceiverList, action: (FrameLayoutBuilder.() -> Unit)): View {
            val builder = FrameLayoutBuilder(FrameLayout(context), receivers)
            builder.apply(action)
            return builder.view
        }
    }

    interface Editor : ViewEditor<FrameLayoutBuilder>
    /**
     * Returns the builder itself, so code inside nested lambdas with other receivers can refer to
     * this frame layout's builder explicitly.
     */
    fun thisFrameLayout() = this
}
