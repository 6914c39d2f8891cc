/*
 * A mutable 2D point; set and from overwrite both coordinates in place.
 */
package com.solleza.framework.graphics

class Position(var x: Float, var y: Float) {
    fun set(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    fun from(other: Position) = set(other.x, other.y)
}
