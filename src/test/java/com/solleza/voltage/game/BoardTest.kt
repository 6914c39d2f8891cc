/*
 * Checks the Board model on Robolectric: how the 8 by 8 grid links to its edges, and the
 * connection search from the top and bottom contacts. It also covers port mapping under rotation,
 * path and field templates, and generating a level that round-trips through JSON. Board's state
 * flags live on the class, not on an instance. So each test clears them and builds a fresh Board,
 * and solvedAfterCheck clears stateSolved again before running both searches.
 */
package com.solleza.voltage.game

import com.google.gson.Gson
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BoardTest {
    private lateinit var board: Board

    @Before
    fun createBoard() {
        // These flags outlive one test, so a flag left set by an earlier test would carry into
        // this one.
        Board.stateSolved = false
        Board.stateSilentSearch = false
        board = Board()
    }

    /**
     * The result is only what the two searches leave in stateSolved, since it starts false here.
     */
    private fun solvedAfterCheck(): Boolean {
        Board.stateSolved = false
        board.findConnectionToTop()
        board.findConnectionToBottom()
        return Board.stateSolved
    }

    @Test
    fun generatorLaysASolvableScrambledLevelThatExportsAsJson() {
        // Both are class-wide settings, set before createPath runs.
        Field.pathSearchDelay = 0
        Board.stateSilentSearch = true
        val list = BoardTemplateList()
        board.createPath(list.content)

        // single() fails unless the export holds exactly one level.
        val level = Gson().fromJson(list.export(), BoardTemplateList::class.java).content.single()
        assertEquals(64, level.fields.size)
        // The level's points equal the number of fields whose s is set.
        assertEquals(level.fields.count { it.s }, level.points)

        // Fields and saved states match by index.
        board.fields.forEachIndexed { i, field -> field.loadState(level.fields[i]) }
        assertFalse(solvedAfterCheck())
        // Turning only the solution fields back to 0 degrees must complete the connection.
        board.fields.filter { it.solution }.forEach { it.angle = 0f }
        assertTrue(solvedAfterCheck())
    }

    @Test
    fun neighboursLinkTheGridAndItsEdges() {
        val fields = board.fields
        // Field 9 is row 1, column 1 (index = row * 8 + col); its neighbours run up, right, down,
        // left: 1, 10, 17, 8.
        assertEquals(listOf(fields[1], fields[10], fields[17], fields[8]), fields[9].neighbors.toList())
        // Top-row up links go to fieldTop, bottom-row down links to fieldBottom, and side links
        // off the grid to fieldEmpty.
        assertSame(board.fieldTop, fields[3].neighbors[0])
        assertSame(board.fieldBottom, fields[60].neighbors[2])
        assertSame(board.fieldEmpty, fields[8].neighbors[3])
        assertSame(board.fieldEmpty, fields[15].neighbors[1])
    }

    @Test
    fun connectionCheckMarksPathsFromBothContactsAndSolvesOnlyWhenTheyMeet() {
        // A column of fields that each hold the straight path from port 0 down to port 5.
        val straight = FieldTemplate.values.first { t -> t.paths.any { it.id == 4 } }
        // Column 0: indices 0, 8, 16 and so on up to 56.
        val column = (0 until 8).map { board.fields[it * 8] }
        column.forEach { it.loadTemplate(straight) }
        val paths = column.map { field -> field.paths.first { it.template.id == 4 } }

        // At 180 degrees field 3's path sits on ports 4 and 1, so the column is cut there. Fields
        // 0 to 2 reach only the top, fields 4 to 7 only the bottom, and field 3 neither.
        column[3].angle = 180f
        assertFalse(solvedAfterCheck())
        assertTrue(paths.take(3).all { it.connectedToTop && !it.connectedToBottom })
        assertTrue(paths.drop(4).all { it.connectedToBottom && !it.connectedToTop })
        assertFalse(paths[3].connectedToTop || paths[3].connectedToBottom)

        column[3].angle = 0f
        assertTrue(solvedAfterCheck())
    }

    @Test
    fun aTurnedFieldMapsEachPortToTheOppositeSide() {
        val field = board.fields[0]
        field.loadTemplate(FieldTemplate.values[0])
        val path = field.paths[0]
        // At 180 degrees each port p maps to (p + 4) mod 8, for example 5 to 1.
        assertEquals(2, path.getRealPort(2))
        field.angle = 180f
        assertEquals(listOf(4, 5, 6, 7, 0, 1, 2, 3), (0..7).map { path.getRealPort(it) })
    }

    @Test
    fun pathTemplatesPairEdgePortsAndOverlapBySector() {
        val template = PathTemplate.values[0]
        // Edge ports pair across a border as 0 and 5, 1 and 4, 2 and 7, 3 and 6; index 8 gives 0.
        assertEquals(listOf(5, 4, 7, 6, 1, 0, 3, 2, 0), (0..8).map { template.getNeighbor(it) })
        assertTrue(PathTemplate.values[0].overlap(PathTemplate.values[7]))
        assertFalse(PathTemplate.values[6].overlap(PathTemplate.values[18]))

        // The shared template's ports must stay as they were after getShufflePorts.
        val ports = PathTemplate.values[34].ports.copyOf()
        PathTemplate.values[34].getShufflePorts()
        assertArrayEquals(ports, PathTemplate.values[34].ports)
    }

    @Test
    fun fieldTemplatesCombineOnlyPathsThatDoNotOverlap() {
        // Each template's number equals its index, and it has 2 or 3 paths, no two of which
        // overlap.
        FieldTemplate.values.forEachIndexed { i, template ->
            assertEquals(i, template.template)
            assertTrue(template.paths.size in 2..3)
            template.paths.forEachIndexed { a, first ->
                template.paths.drop(a + 1).forEach { assertFalse(first.overlap(it)) }
            }
        }
        val template = FieldTemplate.values.first { t -> t.paths.any { it.id == 4 } }
        assertTrue(template.containsPort(5))
        // Shuffling only reorders; the set of paths is unchanged.
        assertEquals(template.paths.toSet(), template.getShufflePaths().toSet())
    }
}
