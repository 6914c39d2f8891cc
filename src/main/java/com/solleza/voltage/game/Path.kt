/*
 * Tests and spreads connectivity for one field's path across the grid of fields. Ports 0 to 7 sit
 * two per side: neighbors[0] has 0 and 1, neighbors[1] has 2 and 3, neighbors[2] has 4 and 5, and
 * neighbors[3] has 6 and 7. Each port meets a mirrored port on the neighbor, such as 0 with 5.
 */
package com.solleza.voltage.game

class Path(val field: Field, val template: PathTemplate) {

  var connectedChange = false

  var connectedToBottom = false
  var connectedToTop = false

  val ports = template.ports

  /**
   * A rotated field is turned half a circle, so each port moves to the opposite side: 1 becomes 5
   * and 6 becomes 2.
   */
  fun getRealPort(value: Int) =
      if (field.rotated())
        if (value > 3) value - 4 else value + 4
      else
        value

  // Returns true if a path leads from this field to the bottom field
  fun findPath(fromPort: Int): Boolean {

    for (port in ports) {
      if (port != fromPort) {

        if (port == 4 || port == 5) {
          if (field.neighbors[2] == field.board.fieldBottom) {
            return true
          }
        }

        val isPathCreated = when (port) {
          0 -> field.neighbors[0].createPath(5)
          1 -> field.neighbors[0].createPath(4)
          2 -> field.neighbors[1].createPath(7)
          3 -> field.neighbors[1].createPath(6)
          4 -> field.neighbors[2].createPath(1)
          5 -> field.neighbors[2].createPath(0)
          6 -> field.neighbors[3].createPath(3)
          7 -> field.neighbors[3].createPath(2)
          else -> false
        }

        if (isPathCreated)
          return true
      }
    }

    return false
  }

  fun findConnection(fromPort: Int) {
    // Stops a field from being visited twice in one search, which keeps loops of connected fields
    // from recursing forever.
    if (connectedChange)
      return

    if (getRealPort(fromPort) in ports) {
      connectedChange = true
      for (port in ports)
        when (getRealPort(port)) {
          0 -> field.neighbors[0].findConnection(5)
          1 -> field.neighbors[0].findConnection(4)
          2 -> field.neighbors[1].findConnection(7)
          3 -> field.neighbors[1].findConnection(6)
          4 -> field.neighbors[2].findConnection(1)
          5 -> field.neighbors[2].findConnection(0)
          6 -> field.neighbors[3].findConnection(3)
          7 -> field.neighbors[3].findConnection(2)
        }
    }
  }
}
