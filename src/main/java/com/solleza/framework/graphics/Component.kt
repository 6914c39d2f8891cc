/*
 * Drawable node holding position, angle, size, opacity and a 4x4 matrix. Draw copies the parent
 * matrix into this node's own matrix, then runs the transform lambda, which can apply move, rotate
 * and scale through android.opengl.Matrix. Finally, the current action processes the component.
 */
package com.solleza.framework.graphics

import android.opengl.Matrix

open class Component {
    val position: Position = Position(0f, 0f)
    var angle: Float = 0f
    open var distance: Float = 0f

    open var action: Action = Action()
    open var renderer: Renderer = DefaultRenderer()
    open var transform: () -> (Unit) = {}

    /**
     * Column-major 4x4 matrix, overwritten from the parent's matrix on every draw.
     */
    open var matrix: FloatArray = FloatArray(16)

    var opacity: Float = 1f
    var size: Float = 1f
    var clickable: Boolean = true

    open fun init(renderer: Renderer) {
        this.renderer = renderer
    }

    open fun draw(target: FloatArray, opacity: Float) {
        // Copying rather than assigning leaves the parent's array untouched by this component's
        // transforms.
        target.copyInto(matrix)

        transform()
        action.process(this)
    }

    fun scale(x: Float, y: Float) {
        // Z is scaled by 0, so depth collapses onto the plane.
        Matrix.scaleM(matrix, 0, x, y, 0f)
    }

    fun scale(xy: Float) {
        scale(xy, xy)
    }

    fun scale() {
        scale(size, size)
    }

    fun move(x: Float, y: Float) {
        Matrix.translateM(matrix, 0, x, y, 0f)
    }

    fun move() {
        Matrix.translateM(matrix, 0, position.x, position.y, 0f)
    }

    fun rotate(a: Float) {
        rotate(a, 1f)
    }

    /**
     * Rotates by a degrees around an axis along z; the default of 1 gives a plain 2D rotation.
     */
    fun rotate(a: Float, z: Float) {
        rotate(a, 0f, 0f, z)
    }

    fun rotate(a: Float, x: Float, y: Float, z: Float) {
        Matrix.rotateM(matrix, 0, a, x, y, z)
    }

    fun increaseAngle(delta: Float) {
        angle += delta
        // Wraps the angle into 0 to 360 inclusive: 370 becomes 10, -30 becomes 330, and exactly
        // 360 stays 360.
        while (angle > 360f) { angle -= 360f }
        while (angle < 0f) { angle += 360f }
    }

    open fun onClick(posX: Float, posY: Float) {}
    /**
     * Euclidean distance; for example, (0,0) and (3,4) give 5.
     */
    fun distance(a: Position, b: Position): Float {
        val distanceX = distance(a.x, b.x)
        val distanceY = distance(a.y, b.y)

        return Math.sqrt((distanceX * distanceX + distanceY * distanceY).toDouble()).toFloat()
    }
    fun distance(a: Float, b: Float): Float {
        return Math.abs(a - b)
    }
}
