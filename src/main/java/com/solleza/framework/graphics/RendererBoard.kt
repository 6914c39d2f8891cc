package com.solleza.framework.graphics

import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.view.MotionEvent
import android.view.View

import com.solleza.framework.utils.Logger

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

open class RendererBoard : ComponentGroup(), Renderer, GLSurfaceView.Renderer, View.OnTouchListener {

    override var images = mutableListOf<ImageDrawer>()
    override var ratio = 0F
    override var loopStart = 0L
    override var loopTime = 0
    override var plane = 0
    var width = 0
    var height = 0

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        Logger.debug(this, "surface: created")
        GLES20.glClearColor(1F, 0F, 0F, 1F)
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        this.height = height
        this.width = width
        Logger.debug(this, "surface: changed")

        // With loopStart at 0, the next frame only records its start time and draws nothing.
        loopStart = 0
        loopTime = 0

        GLES20.glViewport(0, 0, width, height)

        // Example: 1080x1920 gives 1.78.
        ratio = height.toFloat() / width

        GLES20.glEnable(GLES20.GL_DEPTH_TEST)
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        GLES20.glDepthFunc(GLES20.GL_LEQUAL)

        // Tall screens fix the visible width at 1 unit (y spans plus or minus ratio/2). Others fix
        // the height at 1.4 units and widen x to 0.7/ratio.
        if (ratio >= 1.4F) {

            Matrix.orthoM(matrix, 0, -0.5F, 0.5F, -ratio / 2F, ratio / 2F, -10F, 10F)
        } else {

            Matrix.orthoM(matrix, 0, -0.7F / ratio, 0.7F / ratio, -0.7F, 0.7F, -10F, 10F)
        }

        // Clearing forces every component's init to load its drawer again for this surface.
        images.clear()

        for (component in components) { component.init(this) }
    }

    override fun onDrawFrame(gl: GL10?) {

        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT or GLES20.GL_COLOR_BUFFER_BIT)

        val frameStart = System.currentTimeMillis()

        if (loopStart > 0) {
            // draw all components once per plane, planes 0 to 3 in order
            for (i in 0..3) {
                plane = i
                for (component in components) {
                    component.draw(this.matrix, 1F)
                }
            }
            // Milliseconds between the starts of consecutive frames, since frameStart is taken
            // before drawing.
            loopTime = (frameStart - loopStart).toInt()
        }
        loopStart = frameStart
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        event?.let {
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Both axes share the projection's scale, origin at the center: the width is 1 unit
                // on tall screens, the height 1.4 units on others. Example: on width 1080 and
                // height 1920, a tap 540 px above center gives y 0.5.
                val scale = if (ratio >= 1.4F) width.toFloat() else height / 1.4F
                val x = (event.x - (width / 2)) / scale
                val y = (-event.y + (height / 2)) / scale
                onClick(x, y)
            }
        }

        // Consumes every touch event, not only ACTION_DOWN.
        return true
    }
}
