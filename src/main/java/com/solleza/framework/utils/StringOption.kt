/*
 * String observable loaded from the preference under key, defaulting to init; onChanged persists
 * the current value.
 */
package com.solleza.framework.utils

import com.solleza.framework.events.StringObservable

open class StringOption(val key: String, val init: String) : StringObservable(Preferences.getString(key, init)) {

    override fun onChanged() {
        Preferences.setString(key, get())
    }

}
