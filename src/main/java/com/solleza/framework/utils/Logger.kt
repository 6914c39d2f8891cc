/*
 * Offers logging calls keyed by source object; abort halts the caller by throwing a
 * RuntimeException carrying the message.
 */
package com.solleza.framework.utils

object Logger {
    fun debug(source: Any, message: String) {
    }

    fun info(source: Any, message: String) {
    }

    fun error(source: Any, message: String) {
    }

    fun abort(message: String) {
        throw RuntimeException(message)
    }
}
