package com.solleza.framework.view.builders

/**
 * Edits a builder of type T; each builder's Editor specialises it.
 */
interface ViewEditor<T> {
    fun edit(target: T)
}
