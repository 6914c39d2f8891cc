/*
 * Animates a field turning half a circle and back. Forward drives the angle from 0 to 180 and
 * backward from 180 to 0 as distance climbs to 1. Both then go idle and set
 * Board.stateConnectionCheck so connections are checked after the turn.
 */
package com.solleza.voltage.game

import com.solleza.framework.graphics.Action
import com.solleza.framework.graphics.Component

class Rotation {

  companion object {
    val speed = 0.0003f

    val none = Action()

    val forward = object : Action() {
      override fun process(component: Component) {
        val field = component as Field
        if (field.distance < 1f) {
          field.distance += field.renderer.loopTime.toFloat() * speed
          field.angle = field.distance * 180f
        } else {
          Rotation.none.enter(field)
          // Snaps to exactly 180 because distance can pass 1; for example, 1.02 would leave 183.6.
          field.angle = 180f
          Board.stateConnectionCheck = true
        }
      }
    }

    val backward = object : Action() {
      override fun process(component: Component) {
        val field = component as Field
        if (field.distance < 1f) {
          field.distance += field.renderer.loopTime.toFloat() * speed
          field.angle = 180f - field.distance * 180f
        } else {
          Rotation.none.enter(field)
          field.angle = 0f
          Board.stateConnectionCheck = true
        }
      }
    }
  }
}
