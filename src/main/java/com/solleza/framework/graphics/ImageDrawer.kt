/*
 * Draws one cell of a texture atlas as a textured quad with OpenGL ES 2.0. init() uploads the
 * drawable as a GL texture, compiles and links the shader program and stores the uniform and
 * attribute locations in the private fields. draw() reads those fields, so init() has to run first
 * and on the same GL thread. The vertex shader maps each quad corner into the chosen cell, and the
 * fragment shader can replace the colour, keeping the alpha, before it scales by opacity.
 */
package com.solleza.framework.graphics

import android.graphics.BitmapFactory
import android.graphics.Color
import android.opengl.GLES20
import android.opengl.GLUtils
import com.solleza.framework.Framework
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Draws one cell of a drawable on the unit quad (-0.5..0.5). The drawable is taken as a square
 * grid of count cells, 100 giving 10x10 and 1 the whole image. init() runs on the GL thread.
 */
class ImageDrawer(val drawable: Int) {
    companion object {
        /**
         * uCell holds the cell's top-left texture coordinate in xy and the cell's side in z. The y
         * term 0.5 - aPosition.y makes the quad's top edge sample the cell's top. For example,
         * corner (-0.5, 0.5) with uCell (0.3, 0.1, 0.1) samples (0.3, 0.1).
         */
        private const val VERTEX_SHADER = """
            uniform mat4 uMatrix;
            uniform vec3 uCell;
            attribute vec2 aPosition;
            varying vec2 vTexture;
            void main() {
                gl_Position = uMatrix * vec4(aPosition, 0.0, 1.0);
                vTexture = uCell.xy + vec2(aPosition.x + 0.5, 0.5 - aPosition.y) * uCell.z;
            }"""

        // Colours are premultiplied, as the renderer blends with GL_ONE; a change keeps the alpha.
        private const val FRAGMENT_SHADER = """
            precision mediump float;
            uniform sampler2D uTexture;
            uniform float uOpacity;
            uniform vec4 uChange;
            varying vec2 vTexture;
            void main() {
                vec4 color = texture2D(uTexture, vTexture);
                if (uChange.a > 0.0) color.rgb = uChange.rgb * color.a;
                gl_FragColor = color * uOpacity;
            }"""
    }

    /**
     * glVertexAttribPointer reads a direct buffer in native byte order. 8 floats of 4 bytes hold
     * four corners in triangle-strip order: bottom left, bottom right, top left, top right.
     * position(0) rewinds the buffer after put, so GL reads from the first float.
     */
    private val vertices = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder())
        .asFloatBuffer().apply {
            put(floatArrayOf(-0.5f, -0.5f, 0.5f, -0.5f, -0.5f, 0.5f, 0.5f, 0.5f))
            position(0)
        }
    private var program = 0
    private var texture = 0
    private var textureLocation = 0
    private var matrixLocation = 0
    private var cellLocation = 0
    private var opacityLocation = 0
    private var changeLocation = 0
    private var positionLocation = 0

    fun init() {
        // The bitmap is recycled once texImage2D has copied it to the texture, so it must not be
        // used after that call.
        val bitmap = BitmapFactory.decodeResource(Framework.context.resources, drawable)
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        texture = ids[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        bitmap.recycle()

        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
        GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
        GLES20.glLinkProgram(program)

        // Looked up once here, not on every draw.
        textureLocation = GLES20.glGetUniformLocation(program, "uTexture")
        matrixLocation = GLES20.glGetUniformLocation(program, "uMatrix")
        cellLocation = GLES20.glGetUniformLocation(program, "uCell")
        opacityLocation = GLES20.glGetUniformLocation(program, "uOpacity")
        changeLocation = GLES20.glGetUniformLocation(program, "uChange")
        positionLocation = GLES20.glGetAttribLocation(program, "aPosition")
    }

    /**
     * Creates, sources and compiles a shader of the given type and returns its handle for
     * glAttachShader.
     */
    private fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    /**
     * Cells run row by row from the top left; change, where not 0, replaces the image's colour.
     */
    fun draw(matrix: FloatArray, index: Int, count: Int, opacity: Float, change: Int) {
        // grid is the side of the square grid, the integer square root of count. 100 gives grid 10
        // and cell 0.1, and 1 gives the whole image. A count that is not a square is truncated: 50
        // gives 7.
        val grid = Math.sqrt(count.toDouble()).toInt()
        val cell = 1f / grid

        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLES20.glUniform1i(textureLocation, 0)
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0)
        // The column is index % grid and the row is index / grid, each multiplied by cell. Index
        // 23 of 100 gives column 3 and row 2, so uCell is (0.3, 0.2, 0.1).
        GLES20.glUniform3f(cellLocation, index % grid * cell, index / grid * cell, cell)
        GLES20.glUniform1f(opacityLocation, opacity)
        // Color.red and the others return 0..255, which is scaled to 0..1. The fourth value
        // switches the colour swap on in the fragment shader. change 0 sends 0 there and leaves
        // the texture colours as they are. Any other change swaps the colour, whatever its own
        // alpha is.
        GLES20.glUniform4f(changeLocation,
            Color.red(change) / 255f, Color.green(change) / 255f, Color.blue(change) / 255f,
            if (change != 0) 1f else 0f)

        // The attribute array is enabled only for this draw and disabled after it. Four vertices
        // drawn as a triangle strip make the quad's two triangles.
        GLES20.glEnableVertexAttribArray(positionLocation)
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertices)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionLocation)
    }
}
