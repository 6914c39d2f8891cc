/*
 * Holds a list of board snapshots and serializes the whole list to JSON with Gson.
 */
package com.solleza.voltage.game

import com.google.gson.Gson
import java.util.ArrayList

class BoardTemplateList {
    var content: MutableList<BoardTemplate> = ArrayList()

    fun export(): String {
        return Gson().toJson(this)
    }
}
