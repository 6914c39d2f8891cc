/*
 * Wraps a value whose get, set and change flag are synchronized on the instance; set marks it
 * changed only when the new value differs.
 */
package com.solleza.framework.utils

open class AtomicObject<T>(var value: T) {

    var changed = false

    open fun set(update: T) {
        synchronized(this) {
            if (value != update) {
                value = update
                changed = true
            }
        }
    }

    open fun get(): T {
        synchronized(this) {
            return value
        }
    }

    fun hasChanged(): Boolean {
        synchronized(this) {
            return changed
        }
    }
}
