/*
 * Draws the background image with a slow back-and-forth zoom, then stretches it to the screen's
 * aspect ratio. On each transform pass, distance moves by speed toward 1 or 0 and reverses
 * direction at either end.
 */
package com.solleza.voltage.game

import com.solleza.framework.graphics.ImageComponent
import com.solleza.framework.graphics.Renderer
import com.solleza.voltage.R

class Background : ImageComponent(R.drawable.bgr) {
    val speed = 0.001f
    var zoomIn = true

    override fun init(renderer: Renderer) {
        super.init(renderer)
        count = 1
        index = 0
        transform = {
            if (zoomIn) {
                distance += speed
                // Clamping before the direction flip keeps distance within 0 to 1, so the zoom
                // factor stays between 1 and 1.3.
                if (distance > 1f) {
                    distance = 1f
                    zoomIn = false
                }
            } else {
                distance -= speed
                if (distance < 0f) {
                    distance = 0f
                    zoomIn = true
                }
            }

            scale(1f + 0.3f * distance)

            // stretch the image to the screen ratio
            val ratio = renderer.ratio
            if (ratio >= 1.4f) {
                scale(ratio / 1.4f, ratio)
            } else {
                scale(1.4f * (1f / ratio), 1.4f * 1.4f / ratio)
            }
        }
    }
}
