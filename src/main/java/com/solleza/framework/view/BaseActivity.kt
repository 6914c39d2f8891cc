/*
 * Hosts a screen whose content is built in code: onCreate clears the receiver list, then sets as
 * content the view returned by createLayout, which subclasses override, usually through
 * createFrameLayout so the builders share the same receiver list. The list is registered in each
 * onResume and released in each onPause, so registration follows the time the screen is in the
 * foreground. onCreate also stores the running activity in the companion's instance field.
 */
package com.solleza.framework.view

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.solleza.framework.events.ReceiverList
import com.solleza.framework.utils.Logger
import com.solleza.framework.view.builders.FrameLayoutBuilder

open class BaseActivity : AppCompatActivity() {

    companion object {
        var instance: BaseActivity = BaseActivity()
    }

    open fun createLayout(): View = createFrameLayout {
        // override in extended class
    }

    var receivers = ReceiverList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this

        // set content view
        receivers.clear()
        // Clearing first means the layout built here starts from an empty list of receivers.
        setContentView(createLayout())
    }

    override fun onResume() {
        super.onResume()
        Logger.info(this, "onResume")
        receivers.register()
    }

    override fun onPause() {
        super.onPause()
        Logger.info(this, "onPause")
        receivers.release()
    }

    override fun onStop() {
        super.onStop()
        Logger.info(this, "onStop")
    }

    val displayWidthPixels: Int
        get() = DisplayMetrics().also {
            windowManager.defaultDisplay.getMetrics(it)
        }.widthPixels

    fun createFrameLayout(action: (FrameLayoutBuilder.() -> Unit)): View {
        val layout = FrameLayout(this)
        FrameLayoutBuilder(layout, receivers).action()
        return layout
    }
}
