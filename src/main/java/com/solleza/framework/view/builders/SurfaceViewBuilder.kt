/*
 * Configures a GLSurfaceView inside the builder DSL; call setGLVersion2 before setRenderer,
 * because the EGL client version cannot be changed once a renderer is set.
 */
package com.solleza.framework.view.builders

import android.opengl.GLSurfaceView
import com.solleza.framework.events.ReceiverList

open class SurfaceViewBuilder(override val view: GLSurfaceView, receivers: ReceiverList )
    : ViewBuilder(view, receivers){


    fun setGLVersion2() {
        view.setEGLContextClientVersion(2)
    }

    fun setRenderer(renderer: GLSurfaceView.Renderer) {
        view.setRenderer(renderer)
    }

    fun setZOrderOnTopFalse() {
        view.setZOrderOnTop(false)
    }
}
