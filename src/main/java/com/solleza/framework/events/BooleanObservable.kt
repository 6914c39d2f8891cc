/*
 * Boolean observable whose switch inverts the value through set, notifying receivers.
 */
package com.solleza.framework.events

open class BooleanObservable(value: Boolean): Observable<Boolean>(value) {
    open fun switch() = set(!get())
}
