/*
 * Long observable loaded from the preference under key, defaulting to init; onChanged persists the
 * current value.
 */
package com.solleza.framework.utils

import com.solleza.framework.events.Observable

class LongOption(val key: String, val init: Long)
    : Observable<Long>(Preferences.getLong(key, init)) {

    override fun onChanged() {
        Preferences.setLong(key, get())
    }

}
