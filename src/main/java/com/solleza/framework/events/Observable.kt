/*
 * Holds one value and pushes it to receivers only when set actually changes it; a newly registered
 * receiver immediately gets the current value.
 */
package com.solleza.framework.events

open class Observable<T>(value: T): Notifier<T>() {
    var value: T = value
    open fun onChanged() {}
    open fun set(update: T) {
        synchronized(this) {
            if (value != update) {
                value = update
                onChanged()
                push(value)
            }
        }
    }
    fun get(): T = synchronized(this) { return value }
    fun getString(): String = "${get()}"
    /**
     * Reads value without taking the lock, unlike get.
     */
    infix fun contains(other: T) = value == other
    override fun onRegister(target: Receiver<T>) {
        target.receive(value)
    }
}
