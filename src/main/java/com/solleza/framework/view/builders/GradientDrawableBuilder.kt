/*
 * Configures a GradientDrawable on behalf of a view builder, using the parent builder to turn dp
 * values into pixels and to subscribe to observable color ids.
 */
package com.solleza.framework.view.builders

import android.graphics.drawable.GradientDrawable
import com.solleza.framework.events.Observable
import com.solleza.framework.utils.Resources

class GradientDrawableBuilder(
    val parent: ViewBuilder,
    val drawable: GradientDrawable
) {
    fun setColor(color: Int) {
        drawable.setColor(color)
    }

    fun setColorId(colorId: Int) {
        setColor(Resources.getColor(colorId))
    }


    fun setColorId(source: Observable<Int>) {
        // Each value emitted by source is passed to the Int overload; the subscription is added
        // through the parent builder.
        parent.addReceiver(source) {
            setColorId(it)
        }
    }

    fun setCornerRadius(value: Int) {
        drawable.cornerRadius = parent.getDpPx(value).toFloat()
    }

    fun setCornerRadii(top: Int, bottom: Int) {
        // radii must be specified clockwise from topleft
        val topRadiusPx = parent.getDpPx(top).toFloat()
        val bottomRadiusPx = parent.getDpPx(bottom).toFloat()
        // Eight values, an x and y radius per corner from top-left clockwise: top-left and
        // top-right get top, bottom-right and bottom-left get bottom.
        drawable.cornerRadii = floatArrayOf(
            topRadiusPx, topRadiusPx,
            topRadiusPx, topRadiusPx,
            bottomRadiusPx, bottomRadiusPx,
            bottomRadiusPx, bottomRadiusPx
        )
    }

    fun setStrokeId(width: Int, colorId: Int) {
        setStroke(width, Resources.getColor(colorId))
    }

    fun setStroke(width: Int, color: Int) {
        // width is in dp and converted here; color is a color value, not a resource id.
        drawable.setStroke(parent.getDpPx(width), color)
    }
}
