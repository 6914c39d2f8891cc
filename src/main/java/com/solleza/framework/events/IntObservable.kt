/*
 * Integer observable that adds one or a given amount through set, notifying receivers.
 */
package com.solleza.framework.events

open class IntObservable(value: Int): Observable<Int>(value) {
    open fun increase() = set(get() + 1)
    open fun increase(value: Int) = set(get() + value)
}
