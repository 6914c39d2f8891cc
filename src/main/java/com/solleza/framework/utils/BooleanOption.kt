/*
 * Boolean observable seeded from the stored preference under key, falling back to init; onChanged
 * writes the current value back.
 */
package com.solleza.framework.utils

import com.solleza.framework.events.BooleanObservable

open class BooleanOption(val key: String, val init: Boolean)
    : BooleanObservable(Preferences.getBoolean(key, init)) {

    override fun onChanged() {
        Preferences.setBoolean(key, get())
    }

}
