/*
 * Int observable loaded from the preference under key, defaulting to init; onChanged persists the
 * current value.
 */
package com.solleza.framework.utils

import com.solleza.framework.events.IntObservable

open class IntOption(val key: String, val init: Int) : IntObservable(Preferences.getInt(key, init)) {

    override fun onChanged() {
        Preferences.setInt(key, get())
    }

}
