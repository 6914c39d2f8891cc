/*
 * A builder for an ImageView that adds showing a drawable resource by its id.
 */
package com.solleza.framework.view.builders

import android.widget.ImageView
import com.solleza.framework.events.ReceiverList

class ImageViewBuilder(override val view: ImageView, receivers: ReceiverList) : ViewBuilder(view, receivers) {
    fun setDrawableId(drawableId: Int) {
        view.setImageResource(drawableId)
    }
}
