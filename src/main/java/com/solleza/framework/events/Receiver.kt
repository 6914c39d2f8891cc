/*
 * Binds a callback to one notifier; register and release delegate to that notifier, and receive
 * logs the value and then calls the action.
 */
package com.solleza.framework.events

import android.os.Handler
import android.os.Looper
import android.view.View

import com.solleza.framework.utils.Logger

class Receiver<T>(val view: View, val parent: Notifier<T>, val action: ((value: T) -> Unit)): ReceiverBase {
    var runInForeground = false
    override fun register() {
        Logger.info(this, "register: $this")
        parent.register(this)
    }
    override fun release() {
        Logger.info(this, "release: $this")
        parent.release(this)
    }
    fun receive(arg: T) {
        Logger.info(this, "invoke: $arg")
        if (runInForeground) {
            // With runInForeground set, the action is posted to the main looper and runs
            // asynchronously on the main thread instead of inside the notifier lock.
            Handler(Looper.getMainLooper()).post { return@post action(arg) }
        } else {
            return action(arg)
        }
    }
}
