/*
 * Reads and writes typed values in a private SharedPreferences file, opened through the
 * application context held by Framework. Each typed getter takes a default that is returned when
 * the key is absent, and each setter opens a fresh editor and commits a single entry.
 */
package com.solleza.framework.utils

import android.content.Context
import android.content.SharedPreferences

import com.solleza.framework.Framework

object Preferences {
    fun get(): SharedPreferences {
        // All typed getters and setters go through this fixed file name, so the option classes
        // share one store.
        return get("prefs")
    }

    fun get(name: String): SharedPreferences {
        return Framework.context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getEditor(): SharedPreferences.Editor {
        return get().edit()
    }

    fun getString(name: String, default: String): String {
        // Appending an empty string turns the platform's nullable String result into a non-null
        // String.
        return get().getString(name, default) + ""
    }

    fun setString(name: String, value: String) {
        Logger.debug(this, "$name setString:$value")
        // commit writes synchronously before returning, so each setter blocks the calling thread
        // on disk I/O.
        getEditor().putString(name, value).commit()
    }

    fun getBoolean(name: String, default: Boolean): Boolean {
        return get().getBoolean(name, default)
    }

    fun setBoolean(name: String, value: Boolean) {
        getEditor().putBoolean(name, value).commit()
    }

    fun getInt(name: String, default: Int): Int {
        return get().getInt(name, default)
    }

    fun setInt(name: String, value: Int) {
        getEditor().putInt(name, value).commit()
    }

    fun getLong(name: String, default: Long): Long {
        return get().getLong(name, default)
    }

    fun setLong(name: String, value: Long) {
        getEditor().putLong(name, value).commit()
    }
}
