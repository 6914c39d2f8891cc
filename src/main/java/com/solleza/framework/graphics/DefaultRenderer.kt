/*
 * Renderer with an empty image list, plane and loop timing at zero, and ratio one.
 */
package com.solleza.framework.graphics

class DefaultRenderer : Renderer {
    override var images: MutableList<ImageDrawer> = mutableListOf()
    override var plane: Int = 0
    override var loopTime: Int = 0
    override var loopStart: Long = 0
    override var ratio: Float = 1f
}
