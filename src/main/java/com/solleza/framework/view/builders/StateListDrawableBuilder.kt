/*
 * Adds GradientDrawable layers to a StateListDrawable: each method builds a fresh gradient, runs
 * the caller's block on a GradientDrawableBuilder sharing the parent builder, then registers the
 * gradient for one state set.
 */
package com.solleza.framework.view.builders

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.StateSet

class StateListDrawableBuilder(val parent: ViewBuilder, val drawable: StateListDrawable) {

    fun addStatePressedGradient(action : GradientDrawableBuilder.() -> Unit) {
        val gradient = GradientDrawable()
        val gradientDrawableBuilder = GradientDrawableBuilder(parent,gradient)
        gradientDrawableBuilder.action()
        drawable.addState(intArrayOf(android.R.attr.state_pressed), gradient)
    }

    fun addStateWildcardGradient(action : GradientDrawableBuilder.() -> Unit) {
        val gradient = GradientDrawable()
        val gradientDrawableBuilder = GradientDrawableBuilder(parent,gradient)
        gradientDrawableBuilder.action()
        // The first matching state set wins, so add this entry last.
        drawable.addState(StateSet.WILD_CARD , gradient)
    }
}
