/*
 * Represents one cell of the game board. It is a component group at a grid position that draws up
 * to four path images plus two overlays and toggles between 0 and 180 degrees when clicked. Its
 * paths come from a FieldTemplate, either restored from a saved FieldState or picked at random
 * during path generation. Generation is slowed by pathSearchDelay and stops succeeding once
 * pathSearchTimeout has passed. Clicks and template changes set Board.stateConnectionCheck so that
 * the board rechecks its connections.
 */
package com.solleza.voltage.game

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.ImageComponent
import com.solleza.framework.graphics.Position
import com.solleza.framework.utils.Resources
import com.solleza.voltage.R
import java.util.ArrayList
import java.util.Date

class Field(val board: Board, val row: Int, val col: Int) : ComponentGroup() {
    companion object {
        var pathSearchDelay = 100L
        var pathSearchTimeout = 10000L
    }

    var paths: MutableList<Path> = ArrayList()
    var template = 0
    var solution = false

    /**
     * All four neighbor slots start out pointing at this field itself.
     */
    var neighbors = arrayOf(this, this, this, this)

    init {
        action = Rotation.none
        initPositionAndSize()

        transform = {
            move(position.x, position.y)
            scale(size)
            rotate(angle)
        }

        addPathImage(0)
        addPathImage(1)
        addPathImage(2)
        addPathImage(3)

        add(ImageComponent()) {
            it.index = 51
        }
    }

    fun isConnectedToTop(): Boolean {
        paths.forEach { if (it.connectedToTop) return true }
        return false
    }

    fun isConnectedToBottom(): Boolean {
        paths.forEach { if (it.connectedToBottom) return true }
        return false
    }

    /**
     * Builds a fresh Path for each path template and then replaces the list in one assignment, so
     * paths never holds a mix of old and new entries.
     */
    fun loadTemplate(source: FieldTemplate) {
        var list: MutableList<Path> = ArrayList()

        source.paths.forEach {
            list.add(Path(this, it))
        }

        paths = list

        template = source.template
    }

    fun loadState(source: FieldState) {
        loadTemplate(FieldTemplate.values[source.t])

        solution = source.s

        // Only two orientations exist: rotated maps to 180 degrees and anything else to 0.
        // rotated() reads the orientation back by comparing the angle with 180f.
        angle = if (source.r) 180f else 0f
    }

    private fun addPathImage(pathIndex: Int) {
        add(ImageComponent()) {
            it.transform = {
                if (pathIndex < paths.size) {
                    it.index = paths[pathIndex].template.id
                    it.change = 0
                    if (paths[pathIndex].connectedToTop) it.change = Resources.getColor(R.color.Red)
                    if (paths[pathIndex].connectedToBottom) it.change = Resources.getColor(R.color.Blue)
                } else {
                    it.index = 99
                }
            }
        }
    }

    fun rotated(): Boolean {
        return angle == 180f
    }

    fun rotating(): Boolean {
        return action != Rotation.none
    }

    fun hasPaths(): Boolean {
        return paths.size > 0
    }

    fun initPositionAndSize() {
        // Cells are 2/16.4 ≈ 0.122 apart. For example, row 2, col 3 sits at (-0.43 + 0.366, 0.40 -
        // 0.244) = (-0.064, 0.156).
        val spacing = 2f / 16.4f
        position.set(-0.43f + col * spacing, 0.40f - row * spacing)
        size = 0.122699395f
    }

    fun addHelpImage() {
        add(ImageComponent()) {
            it.transform = {
                it.scale(0.2f)
                it.index = if (solution && rotated()) 91 else 99
            }
        }
    }

    fun onClick(click: Position) {
        // A click counts only when it is within 0.05882353 of the centre on both axes and no
        // rotation is running. A rotated field turns backward and an unrotated one turns forward.
        if (distance(click.x, position.x) > 0.05882353f) return
        if (distance(click.y, position.y) > 0.05882353f) return
        if (action != Rotation.none) return
        board.lastClickedField = this
        if (rotated()) {
            Rotation.backward.enter(this)
        } else {
            Rotation.forward.enter(this)
        }
        Board.stateConnectionCheck = true
    }

    fun findConnection(from: Int) {
        // Fields in the middle of a rotation are skipped, so connections propagate only through
        // settled fields.
        if (rotating()) return
        paths.forEach {
            it.findConnection(from)
        }
    }

    fun createPath(from: Int): Boolean {
        // After pathSearchTimeout ms from board.pathCreationTime, every call fails.
        if (Date().time - board.pathCreationTime > pathSearchTimeout) return false
        if (hasPaths()) {
            return createPathInUsed(from)
        } else {
            return createPathInEmpty(from)
        }
    }

    fun createPathInEmpty(from: Int): Boolean {
        // Blocks the calling thread for pathSearchDelay ms on every call.
        Thread.sleep(pathSearchDelay)
        // Tries, in random order, each template that has a path touching the entry port. If no
        // path through from succeeds in findPath, the field is reset to the empty template and the
        // next template is tried. Returns false when none of them works.
        FieldTemplate.shuffleValues.forEach {
            if (it.containsPort(from)) {
                loadTemplate(it)
                Board.stateConnectionCheck = true
                paths.forEach { path ->
                    if (path.ports.contains(from)) {
                        if (path.findPath(from))  {
                            return true
                        }
                    }
                }
                loadTemplate(FieldTemplate.empty)
            }
        }
        return false
    }

    fun createPathInUsed(from: Int): Boolean {

        return false
    }
}
