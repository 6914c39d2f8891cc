/*
 * Robolectric tests of the threading helpers and small utilities. Background work must hand its
 * result to the main thread, and an animator must call its end action. The tests also cover
 * AtomicObject change tracking, the DateTime day offset and duration formatting.
 */
package com.solleza.framework

import android.os.Looper
import android.view.View
import com.solleza.framework.utils.AtomicObject
import com.solleza.framework.utils.BackgroundTask
import com.solleza.framework.utils.DateTime
import com.solleza.framework.utils.Text
import com.solleza.framework.utils.ThreadSwitch
import com.solleza.framework.view.builders.ViewAnimator
import com.solleza.voltage.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class TasksTest {
    /**
     * Polls for up to 5 s, sleeping 5 ms and running the main looper on each pass. Results are
     * posted to the looper from another thread, so they arrive only while it runs.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            idle()
        }
    }

    @Test
    fun backgroundWorkHandsOnToTheMainThreadWhenItEnds() {
        var result: String? = null
        var thread: Thread? = null
        BackgroundTask { "done" }.onFinished { result = it; thread = Thread.currentThread() }
        idleUntil { result != null }
        assertEquals("done", result)
        // The callback must run on the main looper's thread, not on the background thread.
        assertEquals(Looper.getMainLooper().thread, thread)

        val order = mutableListOf<String>()
        // exec starts the work, and the foreground action must follow the background one.
        ThreadSwitch { order += "background" }.onForeground { order += "foreground" }.exec()
        idleUntil { order.size == 2 }
        assertEquals(listOf("background", "foreground"), order)
    }

    @Test
    fun animatorRunsItsActionAtTheEnd() {
        val view = View(RuntimeEnvironment.getApplication())
        var ended = false
        ViewAnimator(view, "alpha", 0f, 0.5f) { ended = true }.start()
        assertFalse(ended)
        // The test advances the main looper by 300 ms of looper time, and the animation must have
        // ended by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(ended)
        assertEquals(0.5f, view.alpha)
    }

    @Test
    fun utilitiesKeepTheirRules() {
        // Setting the value already held is no change. A new value counts as a change even when a
        // repeated set of it follows.
        val atomic = AtomicObject(1)
        atomic.set(1)
        assertFalse(atomic.hasChanged())
        atomic.set(2)
        atomic.set(2)
        assertTrue(atomic.hasChanged())

        // A deviation of 1 moves the date one day ahead, compared as a yyyyMMdd number. Resetting
        // it to 0 keeps other tests on today's date.
        DateTime.deviation = 1
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }.time
        assertEquals(SimpleDateFormat("yyyyMMdd").format(tomorrow).toInt(), DateTime.getDateNumber())
        DateTime.deviation = 0

        // 3725 s is 1 h, 2 min and 5 s.
        assertEquals("01:02:05", Text.getFormattedDuration(3725))
    }
}
