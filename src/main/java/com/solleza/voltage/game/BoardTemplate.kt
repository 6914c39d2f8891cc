/*
 * Snapshots a Board into serializable FieldState entries holding the template index, solution flag
 * and rotation, and adds each solution field to points.
 */
package com.solleza.voltage.game

import java.util.ArrayList

class BoardTemplate {
    var fields: MutableList<FieldState> = ArrayList()
    var points: Int = 0

    fun load(board: Board) {
        fields.clear()

        board.fields.forEach {
            val state = FieldState()
            state.t = it.template
            state.s = it.solution
            state.r = it.rotated()
            fields.add(state)
        }

        fields.forEach {
            if (it.s) points++
        }
    }
}
