/*
 * Looks up colors, integers, booleans, fonts and strings by resource id through Framework's
 * context, so callers need no Context of their own.
 */
package com.solleza.framework.utils

import android.graphics.Typeface

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.solleza.framework.Framework

object Resources {
    fun getColor(id: Int): Int {
        return ContextCompat.getColor(Framework.context, id)
    }

    fun getInteger(id: Int): Int {
        return Framework.context.resources.getInteger(id)
    }

    fun getBoolean(id: Int): Boolean {
        return Framework.context.resources.getBoolean(id)
    }

    fun getFont(id: Int): Typeface {
        // The non-null assertion throws NullPointerException if the font cannot be loaded.
        return ResourcesCompat.getFont(Framework.context, id)!!
    }

    fun getString(id: Int): String {
        return Framework.context.getString(id)
    }
}
