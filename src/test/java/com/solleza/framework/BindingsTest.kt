/*
 * Robolectric tests of data binding. Observables push values to receivers, and receivers in a
 * ReceiverList act only while that list is registered. The activity registers its list on resume
 * and releases it on pause. Views built by the builders show a new value only after the main
 * looper is idled, because their receivers run in the foreground.
 */
package com.solleza.framework

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.solleza.framework.events.BooleanObservable
import com.solleza.framework.events.IntObservable
import com.solleza.framework.events.Observable
import com.solleza.framework.events.Receiver
import com.solleza.framework.events.ReceiverList
import com.solleza.framework.events.StringObservable
import com.solleza.framework.utils.Resources
import com.solleza.framework.view.builders.FrameLayoutBuilder
import com.solleza.framework.view.builders.GradientDrawableBuilder
import com.solleza.voltage.MainActivity
import com.solleza.voltage.R
import com.solleza.voltage.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = RuntimeEnvironment.getApplication()
    @Test
    fun boundViewsFollowTheirSourcesWhileTheReceiversAreRegistered() {
        val receivers = ReceiverList()
        val name = StringObservable("a")
        val color = Observable(R.color.Red)
        val gradient = GradientDrawable()
        lateinit var text: TextView
        FrameLayoutBuilder.create(context, receivers) {
            addTextView {
                text = view
                setText(name)
                setTextColorId(color)
                GradientDrawableBuilder(this, gradient).setColorId(color)
            }
        }
        // Registering attaches each receiver, which pushes the current value. idle() then runs the
        // posted view updates.
        receivers.register()
        idle()
        assertEquals("a", text.text.toString())
        assertEquals(Resources.getColor(R.color.Red), text.currentTextColor)

        name.set("b")
        color.set(R.color.Blue)
        // The text still shows "a" here, because the update waits on the main looper.
        assertEquals("a", text.text.toString())
        idle()
        assertEquals("b", text.text.toString())
        // The gradient gets the same colour through its own receiver.
        assertEquals(Resources.getColor(R.color.Blue), gradient.color!!.defaultColor)

        // After release, later values no longer reach the view.
        receivers.release()
        name.set("c")
        idle()
        assertEquals("b", text.text.toString())
    }

    @Test
    fun activityRegistersItsReceiversOnResumeAndReleasesThemOnPause() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The count is taken while the activity is resumed. Pausing must remove exactly two
        // receivers from points, and resuming must add them back.
        val registered = MainActivity.points.receivers.size
        assertTrue(controller.get().receivers.registered)
        controller.pause()
        assertFalse(controller.get().receivers.registered)
        assertEquals(registered - 2, MainActivity.points.receivers.size)
        controller.resume()
        assertEquals(registered, MainActivity.points.receivers.size)
    }

    @Test
    fun notifierTakesEachReceiverOnceAndObservablePushesOnlyChanges() {
        val source = IntObservable(1)
        val got = mutableListOf<Int>()
        val receiver = Receiver(View(context), source) { got += it }
        // Registering the same receiver twice must leave one entry, or each value would arrive
        // twice.
        source.register(receiver)
        source.register(receiver)
        // Registration pushed 1. set(1) keeps the same value and increase(0) changes nothing, so
        // neither pushes. Only increase() pushes, adding 1 to give 2.
        source.set(1)
        source.increase(0)
        source.increase()
        assertEquals(listOf(1, 2), got)

        source.release(receiver)
        source.set(5)
        assertEquals(listOf(1, 2), got)

        val flag = BooleanObservable(false)
        flag.switch()
        assertTrue(flag.get())
        val text = StringObservable("")
        // truncate on an empty string leaves it empty. On "ab" it drops the last character.
        text.truncate()
        text.append("ab")
        text.truncate()
        assertEquals("a", text.get())
    }

    @Test
    fun receiverListAttachesLateMembersAndReleasesThemOnClear() {
        val source = IntObservable(0)
        val list = ReceiverList()
        val first = Receiver(View(context), source) {}
        // The list is registered before any member is added, so add must attach a late member to
        // its source at once. A second add of the same receiver keeps one member.
        list.register()
        list.add(first)
        list.add(first)
        assertEquals(1, list.members.size)
        assertEquals(listOf(first), source.receivers)

        // clear detaches every member from its source. The list stays registered, so the next add
        // attaches at once.
        list.clear()
        assertTrue(source.receivers.isEmpty())
        val second = Receiver(View(context), source) {}
        list.add(second)
        assertEquals(listOf(second), source.receivers)
    }
}
