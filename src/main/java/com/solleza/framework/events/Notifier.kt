/*
 * Holds receivers and pushes each value to them in registration order. Register, release and push
 * all lock on the notifier itself, so receive callbacks run while that lock is held. A repeated
 * register is ignored, and onRegister fires only for newly added receivers.
 */
package com.solleza.framework.events

open class Notifier<T> {
    val receivers = mutableListOf<Receiver<T>>()
    open fun onRegister(target: Receiver<T>) {}
    open fun register(receiver: Receiver<T>) {
        synchronized(this) {
            if (!receivers.contains(receiver)) {
                receivers.add(receiver)
                onRegister(receiver)
            }
        }
    }
    open fun release(receiver: Receiver<T>) {
        synchronized(this) {
            if (receivers.contains(receiver)) {
                receivers.remove(receiver)
            }
        }
    }
    open fun push(value: T) {
        synchronized(this) {
            receivers.forEach { it.receive(value) }
        }
    }
}
