/*
 * Shared render state: cached image drawers, aspect ratio, frame timing and the current drawing
 * plane.
 */
package com.solleza.framework.graphics

interface Renderer {

    var images : MutableList<ImageDrawer>
    var ratio : Float
    var loopStart : Long
    var loopTime : Int
    var plane : Int
}
