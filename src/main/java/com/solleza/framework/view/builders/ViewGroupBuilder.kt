/*
 * Builds a view hierarchy inside an existing ViewGroup through a Kotlin builder DSL. Each add
 * method creates a platform view with the parent's context and attaches it to this group. It then
 * wraps the view in the matching builder, which shares this builder's receiver list, and runs the
 * caller's block on that builder. The child is attached before the block runs, so the block
 * configures a view that is already in the hierarchy, and nested add calls build depth-first. The
 * line, filler and sized helpers are small recipes built on the plain View builder.
 */
package com.solleza.framework.view.builders

import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TableLayout
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.gms.ads.AdView
import com.solleza.framework.events.ReceiverList

/**
 * Redeclares view as a ViewGroup so the add methods can attach children. The receivers list is
 * passed unchanged to every child builder, so every builder created here registers with the same
 * list.
 */
open class ViewGroupBuilder(override val view: ViewGroup, receivers: ReceiverList) : ViewBuilder(view, receivers) {

    fun addAdView(action: (AdViewBuilder.() -> Unit)) {
        // Every add method follows this order: create the view with this group's context, attach
        // it, wrap it with receivers, then run the caller's block.
        val inflatedView = AdView(view.context)
        view.addView(inflatedView)
        val adViewBuilder = AdViewBuilder(inflatedView, receivers)
        action(adViewBuilder)
    }

    fun addEditText(action: (EditTextBuilder.() -> Unit)) {
        val inflatedView = EditText(view.context)
        view.addView(inflatedView)
        val builder = EditTextBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addFiller() {
        // Adds a plain View with size 1 and layout weight 1. In a parent that honours weights, it
        // takes up the leftover space between its siblings.
        addView {
            setSize(1)
            setLayoutWeight(1)
        }
    }

    fun addConstraintLayout(action: (ConstraintLayoutBuilder.() -> Unit)) {
        val inflatedView = ConstraintLayout(view.context)
        view.addView(inflatedView)
        val builder = ConstraintLayoutBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addFrameLayout(action: (FrameLayoutBuilder.() -> Unit)) {
        val inflatedView = FrameLayout(view.context)
        view.addView(inflatedView)
        val builder = FrameLayoutBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addViewSwitcher(action: (ViewSwitcherBuilder.() -> Unit)) {
        val inflatedView = ViewSwitcher(view.context)
        view.addView(inflatedView)
        val builder = ViewSwitcherBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addHorizontalLine(size: Int, colorId: Int) {
        // Spans the parent's width, uses size as its height and fills itself with the colour
        // resource colorId. addVerticalLine does the same with the width and height swapped.
        addView {
            setWidthMatchParent()
            setHeight(size)
            setBackgroundColorId(colorId)
        }
    }

    fun addHorizontalScrollView(action: (HorizontalScrollViewBuilder.() -> Unit)) {
        val inflatedView = HorizontalScrollView(view.context)
        view.addView(inflatedView)
        val builder = HorizontalScrollViewBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addImageView(action: (ImageViewBuilder.() -> Unit)) {
        val inflatedView = ImageView(view.context)
        view.addView(inflatedView)
        val builder = ImageViewBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addLinearLayout(action: (LinearLayoutBuilder.() -> Unit)) {
        val inflatedView = LinearLayout(view.context)
        view.addView(inflatedView)
        val builder = LinearLayoutBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addRelativeLayout(action: (RelativeLayoutBuilder.() -> Unit)) {
        val inflatedView = RelativeLayout(view.context)
        view.addView(inflatedView)
        val builder = RelativeLayoutBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addSurfaceView(action: (SurfaceViewBuilder.() -> Unit)) {
        // Creates a GLSurfaceView, so the builder gets an OpenGL surface rather than a plain View.
        val inflatedView = GLSurfaceView(view.context)
        view.addView(inflatedView)
        val builder = SurfaceViewBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addTableLayout(action: (TableLayoutBuilder.() -> Unit)) {
        val inflatedView = TableLayout(view.context)
        view.addView(inflatedView)
        val builder = TableLayoutBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addTextView(action: (TextViewBuilder.() -> Unit)) {
        val inflatedView = TextView(view.context)
        // Goes through addView(child), which attaches the view to the same group as the other add
        // methods do.
        addView(inflatedView)
        val builder = TextViewBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addVerticalLine(size: Int, colorId: Int) {
        addView {
            setHeightMatchParent()
            setWidth(size)
            setBackgroundColorId(colorId)
        }
    }

    fun addVerticalScrollView(action: (ScrollViewBuilder.() -> Unit)) {
        val inflatedView = ScrollView(view.context)
        view.addView(inflatedView)
        val builder = ScrollViewBuilder(inflatedView, receivers)
        action(builder)
    }

    fun addView(action: (ViewBuilder.() -> Unit)) {
        val inflatedView = View(view.context)
        view.addView(inflatedView)
        val builder = ViewBuilder(inflatedView, receivers)
        action(builder)
    }

    /**
     * Adds a spacer without a configuration block and passes size straight to setSize.
     */
    fun addView(size: Int) {
        this.addView {
            setSize(size)
        }
    }

    /**
     * Attaches a view built elsewhere without wrapping it in a builder, so no receivers are passed
     * to it.
     */
    fun addView(child: View) {
        view.addView(child)
    }

    fun clear() {
        // Detaches every child. The receiver list shared with the child builders is left
        // unchanged.
        view.removeAllViews()
    }

}
