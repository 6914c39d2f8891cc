/*
 * A builder for a LinearLayout that adds setters for orientation and gravity. Each gravity setter
 * replaces the whole gravity value, so the other axis is not kept.
 */
package com.solleza.framework.view.builders

import android.view.Gravity
import android.widget.LinearLayout
import com.solleza.framework.events.ReceiverList

class LinearLayoutBuilder(override val view: LinearLayout, receivers: ReceiverList) : ViewGroupBuilder(view, receivers) {
    fun setOrientationVertical() {
        view.orientation = LinearLayout.VERTICAL
    }

    fun setOrientationHorizontal() {
        view.orientation = LinearLayout.HORIZONTAL
    }

    fun setGravityTop() {
        view.gravity = Gravity.TOP
    }

    fun setGravityBottom() {
        view.gravity = Gravity.BOTTOM
    }
}
