/*
 * Draws an image through an ImageDrawer shared per drawable via the renderer's images list, and
 * only when the renderer's current plane matches this component's plane.
 */
package com.solleza.framework.graphics

import com.solleza.voltage.R

open class ImageComponent(val drawable: Int = R.drawable.picmap) : Component() {

    var image = ImageDrawer(drawable)
    var index = 0
    var count = 100
    var plane = 0
    var change = 0

    override fun init(renderer: Renderer) {

        super.init(renderer)

        // reuse an already loaded drawer for the same drawable
        for (image in renderer.images) {

            if (image.drawable == drawable) {

                this.image = image

                return
            }
        }

        // No drawer matched, so create and init one, then register it for later components to
        // reuse.
        this.image = ImageDrawer(drawable).apply{ init() }
        renderer.images.add(this.image)
    }

    override fun draw(target: FloatArray, opacity: Float) {
        if (plane == renderer.plane) {
            super.draw(target, opacity)
            this.image.draw(this.matrix, index, count, opacity, change)
        }
    }

    /**
     * Applies action to this component and returns it, for chained configuration.
     */
    fun setup(action: ImageComponent.() -> Unit) : ImageComponent {
        action.invoke(this)
        return this
    }
}
