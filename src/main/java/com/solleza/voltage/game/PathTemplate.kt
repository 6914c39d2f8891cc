/*
 * Describes the fixed set of path shapes a field can hold, each joining two to four of the eight
 * edge ports and covering some of four sectors. Sector lists let two templates be tested for
 * overlap, and ports are mirrored across edges the same way Path does.
 */
package com.solleza.voltage.game

class PathTemplate(val id: Int, val ports: IntArray, val sectors: IntArray) {

  /**
   * Returns true as soon as any sector appears in both templates. For example, template 0 (sectors
   * 0, 1) overlaps template 7 (sector 1) but not template 18 (sector 2).
   */
  fun overlap(other: PathTemplate): Boolean {
    for (sector in sectors)
      if (sector in other.sectors)
        return true
    return false
  }

  /**
   * Shuffles a copy, so the template's own ports keep their order.
   */
  fun getShufflePorts() = ports.copyOf().apply { shuffle() }

  /**
   * Gives the port a path meets on the adjacent field across the same edge. Values outside 0 to 7
   * fall back to 0.
   */
  fun getNeighbor(port: Int) =
      when (port) {
        0 -> 5
        1 -> 4
        2 -> 7
        3 -> 6
        4 -> 1
        5 -> 0
        6 -> 3
        7 -> 2
        else -> 0
      }

  companion object {
    /**
     * Ids match list positions 0 to 39. The first 28 entries hold every pair of the eight ports
     * exactly once, and the rest join three or four ports.
     */
    val values =
        listOf(
            PathTemplate(0, intArrayOf(0, 1), intArrayOf(0, 1)),
            PathTemplate(1, intArrayOf(0, 2), intArrayOf(0, 1)),
            PathTemplate(2, intArrayOf(0, 3), intArrayOf(0, 2, 3)),
            PathTemplate(3, intArrayOf(0, 4), intArrayOf(0, 1, 2)),
            PathTemplate(4, intArrayOf(0, 5), intArrayOf(0, 3)),
            PathTemplate(5, intArrayOf(0, 6), intArrayOf(0, 3)),
            PathTemplate(6, intArrayOf(0, 7), intArrayOf(0)),
            PathTemplate(7, intArrayOf(1, 2), intArrayOf(1)),
            PathTemplate(8, intArrayOf(1, 3), intArrayOf(1, 2)),
            PathTemplate(9, intArrayOf(1, 4), intArrayOf(1, 2)),
            PathTemplate(10, intArrayOf(1, 5), intArrayOf(0, 1, 3)),
            PathTemplate(11, intArrayOf(1, 6), intArrayOf(1, 2, 3)),
            PathTemplate(12, intArrayOf(1, 7), intArrayOf(0, 1)),
            PathTemplate(13, intArrayOf(2, 3), intArrayOf(1, 2)),
            PathTemplate(14, intArrayOf(2, 4), intArrayOf(1, 2)),
            PathTemplate(15, intArrayOf(2, 5), intArrayOf(0, 1, 3)),
            PathTemplate(16, intArrayOf(2, 6), intArrayOf(1, 2, 3)),
            PathTemplate(17, intArrayOf(2, 7), intArrayOf(0, 1)),
            PathTemplate(18, intArrayOf(3, 4), intArrayOf(2)),
            PathTemplate(19, intArrayOf(3, 5), intArrayOf(2, 3)),
            PathTemplate(20, intArrayOf(3, 6), intArrayOf(2, 3)),
            PathTemplate(21, intArrayOf(3, 7), intArrayOf(0, 1, 2)),
            PathTemplate(22, intArrayOf(4, 5), intArrayOf(2, 3)),
            PathTemplate(23, intArrayOf(4, 6), intArrayOf(2, 3)),
            PathTemplate(24, intArrayOf(4, 7), intArrayOf(0, 1, 2)),
            PathTemplate(25, intArrayOf(5, 6), intArrayOf(3)),
            PathTemplate(26, intArrayOf(5, 7), intArrayOf(0, 3)),
            PathTemplate(27, intArrayOf(6, 7), intArrayOf(0, 3)),
            // templates with more than two ports
            PathTemplate(28, intArrayOf(0, 2, 3), intArrayOf(0, 1, 2, 3)),
            PathTemplate(29, intArrayOf(0, 2, 4), intArrayOf(0, 1, 2, 3)),
            PathTemplate(30, intArrayOf(0, 2, 5), intArrayOf(0, 1, 3)),
            PathTemplate(31, intArrayOf(0, 3, 5), intArrayOf(0, 2, 3)),
            PathTemplate(32, intArrayOf(0, 4, 5), intArrayOf(0, 2, 3)),
            PathTemplate(33, intArrayOf(0, 4, 6), intArrayOf(0, 2, 3)),
            PathTemplate(34, intArrayOf(1, 2, 4, 7), intArrayOf(0, 1, 2)),
            PathTemplate(35, intArrayOf(0, 2, 5, 7), intArrayOf(0, 1, 3)),
            PathTemplate(36, intArrayOf(0, 3, 5, 6), intArrayOf(0, 2, 3)),
            PathTemplate(37, intArrayOf(1, 3, 4, 6), intArrayOf(1, 2, 3)),
            PathTemplate(38, intArrayOf(2, 3, 7), intArrayOf(0, 1, 2)),
            PathTemplate(39, intArrayOf(2, 6, 7), intArrayOf(0, 1, 3))
        )
  }
}
