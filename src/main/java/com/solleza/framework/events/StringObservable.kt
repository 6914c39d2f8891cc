/*
 * String observable with append and a truncate that drops the last character.
 */
package com.solleza.framework.events

open class StringObservable(value: String): Observable<String>(value) {
    open fun append(appendix: String) = set(get() + appendix)
    open fun truncate() {
        val length = get().length
        // An empty string is left unchanged.
        if (length > 0) {
            set(get().substring(0, length - 1))
        }
    }
}
