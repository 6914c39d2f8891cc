/*
 * Runs a one-shot 300 ms eased ObjectAnimator on a named float property of a view, then calls the
 * supplied action when it ends; the class is its own listener and ignores start, repeat and cancel
 * events.
 */
package com.solleza.framework.view.builders

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class ViewAnimator(
        val view: View,
        val property: String,
        val start: Float,
        val end: Float,
        val action: () -> Unit): Animator.AnimatorListener {

    fun start() {
        ObjectAnimator.ofFloat(view, property, start, end).apply {
            duration = 300
            repeatCount = 0
            interpolator = AccelerateDecelerateInterpolator()
            addListener(this@ViewAnimator)
            start()
        }
    }
    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Android also calls this after a cancel, so action runs then too.
     */
    override fun onAnimationEnd(animation: Animator) {
        action()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

}
