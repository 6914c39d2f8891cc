/*
 * Drives the game's Board from one JUnit test, with Robolectric's main looper standing in for the
 * UI thread. Each frame() draws one frame on the test thread, then advances the paused main looper
 * by the wall time since the last frame, so posted UI work keeps pace with drawing. play() runs
 * the surface callbacks first and waits for the level to load. It then sends the taps and waits
 * until no field turns and no auto-solve, block or load is running. Last, it prints whether the
 * level changed or which field angles differ.
 */
package com.solleza.voltage

import android.opengl.GLSurfaceView
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solleza.voltage.game.Board
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Starts the game with Robolectric as its host, which does the phone's part and no more: it calls
 * the activity's Board as the GL thread would and hands it the taps given as pixel coordinates in
 * -Dtaps=x,y;x,y, where help clicks the help icon. Run it with: mvn -q test -Dtest=Play -Dtaps=...
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Play {
    /**
     * setup() takes the activity through create, start and resume before any field reads it.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val surface = views(activity.window.decorView).filterIsInstance<GLSurfaceView>().first()
    private val board = activity.board
    /**
     * Wall-clock time of the previous frame.
     */
    private var last = System.currentTimeMillis()

    /**
     * For example, a 16 ms sleep plus 3 ms of drawing advances the looper by about 19 ms.
     */
    private fun frame() {
        Thread.sleep(16)
        board.onDrawFrame(null)
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
        last = now
    }

    private fun printScreen(title: String) {
        val texts = views(activity.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text }
        println("$title: ${texts.joinToString(" | ")}")
    }

    /**
     * DOWN and UP share one timestamp, so the view gets an instant tap at (x, y) in its own
     * pixels.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, y, 0))
        }
    }

    @Test
    fun play() {
        // The surface callbacks come in GLSurfaceView's order, created then resized, before any
        // frame is drawn.
        board.onSurfaceCreated(null, null)
        board.onSurfaceChanged(null, surface.width, surface.height)
        println("surface: ${surface.width} x ${surface.height} px")
        // This loop has no frame limit.
        while (board.templates.content.isEmpty() || Board.stateLoadLevel != 0) frame()
        frame()
        printScreen("loaded")
        // Angles are kept by field index, for comparison at the end.
        val loaded = board.fields.map { it.angle }
        val level = MainActivity.level.get()
        val help = views(activity.window.decorView).filterIsInstance<ImageView>().first { it.isShown }

        // "-Dtaps=120,400; help" gives two taps; blank entries between semicolons are dropped.
        for (tap in System.getProperty("taps", "").split(";").filter { it.isNotBlank() }) {
            if (tap.trim() == "help") {
                tap(help, help.width / 2f, help.height / 2f)
                frame()
                println("tap help: auto-solve " + if (Board.stateAutoSolve) "on" else "off")
                continue
            }
            // "120, 400" becomes 120f and 400f; an entry without a comma throws on the
            // destructuring.
            val (x, y) = tap.split(",").map { it.trim().toFloat() }
            tap(surface, x, y)
            // Fields are read straight after the touch, before any frame has run.
            println("tap $x,$y: " + (board.fields.filter { it.rotating() }.map { "row ${it.row} col ${it.col} turns" }.ifEmpty { listOf("no field turns") }).joinToString())
            repeat(5) { frame() }
        }
        while (board.fields.any { it.rotating() }) frame()
        repeat(5) { frame() }
        // Auto-solve, a block or a level load can start after the rotations end, so all of them
        // are waited out.
        while (board.fields.any { it.rotating() } || Board.stateAutoSolve || Board.stateBlocked || Board.stateLoadLevel != 0) frame()
        // A changed level number counts as solved; otherwise each field whose angle differs is
        // printed, as "0 -> 90 degrees".
        if (MainActivity.level.get() != level) println("level $level solved")
        else board.fields.filterIndexed { i, field -> field.angle != loaded[i] }
            .forEach { println("row ${it.row} col ${it.col}: ${loaded[board.fields.indexOf(it)].toInt()} -> ${it.angle.toInt()} degrees") }
        printScreen("end")
    }
}
