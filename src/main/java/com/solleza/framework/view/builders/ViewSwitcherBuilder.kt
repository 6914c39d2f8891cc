/*
 * Wraps a ViewSwitcher so callers can replace its content one page at a time with animated
 * transitions. Each addFrameLayout call builds a new FrameLayout page and keeps at most two
 * children: the outgoing page and the new one. It then shows the new page and clears the ids in
 * the outgoing one. Editors passed to add choose which page to build and which animation to use,
 * and add ignores an editor that is already current. Page builders register with a child receiver
 * list, which is nested in this builder's receivers and emptied before each new page.
 */
package com.solleza.framework.view.builders

import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ViewSwitcher

import com.solleza.framework.events.ReceiverList
import com.solleza.framework.utils.Logger

class ViewSwitcherBuilder(override val view: ViewSwitcher, rootReceivers: ReceiverList) : ViewBuilder(view, rootReceivers) {

    interface Editor : ViewEditor<ViewSwitcherBuilder>

    /**
     * Registered into receivers once, at construction, and reused for every page.
     */
    val childReceivers = createChildReceivers()
    /**
     * Starts as a no-op editor, so the first real editor passed to add is never equal to it.
     */
    var current: Editor = object : Editor {
        override fun edit(target: ViewSwitcherBuilder) {

        }
    }

    fun createChildReceivers(): ReceiverList {
        val childReceivers = ReceiverList()
        receivers.add(childReceivers)
        return childReceivers
    }

    fun add(target: Editor) {
        Logger.info("kolog", "add: $target")

        if (current == target) {
            return
        }

        // Clears the animations before edit runs, so an animation set by an earlier editor does
        // not carry over. The editor can still set its own animation inside edit.
        setAnimationNone()

        target.edit(this)

        current = target
    }

    fun addFrameLayout(action: FrameLayoutBuilder.() -> Unit) {
        // Drops the receivers registered by the previous page's builders before the new page
        // registers its own.
        childReceivers.clear()

        // ViewSwitcher holds at most two children, so when two are present the oldest, at index 0,
        // is removed to make room. Starting from 0 children the switcher ends with 1; starting
        // from 1 or 2 it ends with 2.
        if (view.childCount > 1) {
            view.removeViewAt(0)
        }

        val inflatedView = FrameLayout(view.context)
        view.addView(inflatedView)
        val builder = FrameLayoutBuilder(inflatedView, childReceivers)
        action(builder)

        if (view.childCount > -1) {
            view.showNext()
        }

        if (view.childCount > 1) {
            // Clear the ids of the outgoing child so they don't clash with the new one
            val oldChild = view.getChildAt(0)
            resetIds(oldChild)
        }
    }

    fun resetIds(target: View) {
        // Sets the id of target to 0, then does the same depth-first for every view beneath it.
        target.id = 0

        if (target is ViewGroup) {
            val childCount = target.childCount
            for (i in 0 until childCount) {
                val child = target.getChildAt(i)
                resetIds(child)
            }
        }
    }

    fun setAnimationFromLeft() {
        val width = screenWidth
        // The new page slides in from one screen width to the left while the old page slides out
        // to the right, both over 500 ms. setAnimationFromRight uses the opposite directions.
        val inAnimation = TranslateAnimation(-width, 0f, 0f, 0f).apply {
            duration = 500
        }
        view.inAnimation = inAnimation

        val outAnimation = TranslateAnimation(0f, width, 0f, 0f).apply {
            duration = 500
        }
        view.outAnimation = outAnimation
    }

    fun setAnimationFromRight() {
        val width = screenWidth
        val inAnimation = TranslateAnimation(width, 0f, 0f, 0f).apply {
            duration = 500
        }
        view.inAnimation = inAnimation

        val outAnimation = TranslateAnimation(0f, -width, 0f, 0f).apply {
            duration = 500
        }
        view.outAnimation = outAnimation
    }

    fun setAnimationFade() {
        // Cross-fade: the incoming page goes from alpha 0 to 1 while the outgoing page goes from 1
        // to 0.
        val inAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 500
        }
        view.inAnimation = inAnimation

        val outAnimation = AlphaAnimation(1f, 0f).apply {
            duration = 500
        }
        view.outAnimation = outAnimation
    }

    fun setAnimationNone() {
        view.inAnimation = null
        view.outAnimation = null
    }

}
