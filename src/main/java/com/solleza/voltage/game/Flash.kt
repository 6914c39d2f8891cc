/*
 * Plays a four-phase flash on a component: start waits, show grows it to size 4 and scores, stay
 * grows it to 6, and hide grows it to 7 while fading. Each phase adds loopTime times its rate to
 * distance until it reaches 1, then enters the next phase.
 */
package com.solleza.voltage.game

import com.solleza.framework.graphics.Action
import com.solleza.framework.graphics.Component
import com.solleza.voltage.MainActivity

class Flash {

  companion object {
    val start = object : Action() {
      override fun process(component: Component) {
        super.process(component)
        if (component.distance < 1f)
          // At 0.0004 per unit of loopTime the wait lasts 2500 units before show begins.
          component.distance += component.renderer.loopTime.toFloat() * 0.0004f
        else
          show.enter(component)
      }
    }

    val show = object : Action() {
      override fun process(component: Component) {
        super.process(component)
        if (component.distance < 1f) {
          component.opacity = 1f
          component.size = 0f
          component.distance += component.renderer.loopTime.toFloat() * 0.0005f
          component.size = component.distance * 4f
        } else {
          // Runs on the frame where distance first reaches 1, adding the level's points and
          // storing the next level number for the board.
          MainActivity.score.increase(MainActivity.points.get())
          Board.stateLoadLevel = MainActivity.level.get() + 1
          stay.enter(component)
        }
      }
    }

    val stay = object : Action() {
      override fun process(component: Component) {
        super.process(component)
        if (component.distance < 1f) {
          component.distance += component.renderer.loopTime.toFloat() * 0.0005f
          component.size = 4f + component.distance * 2f
        } else
          hide.enter(component)
      }
    }

    val hide = object : Action() {
      override fun process(component: Component) {
        super.process(component)
        if (component.distance < 1f) {
          component.distance += component.renderer.loopTime.toFloat() * 0.0002f
          // Over 5000 units of loopTime size moves from 6 to 7 while opacity falls from 1 to 0.
          component.size = 6f + component.distance * 1f
          component.opacity = 1f - component.distance * 1f
        } else
          Action().enter(component)

      }
    }
  }
}
