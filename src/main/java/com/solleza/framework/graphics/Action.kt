/*
 * Base behaviour attached to a component. Enter moves a component from its current action to this
 * one, counts visitors, resets the component's distance and processes it once.
 */
package com.solleza.framework.graphics

open class Action {
    var visitors: Int = 0
    var blocked: Boolean = false

    open fun min(a: Float, b: Float): Float {
        return if (a < b) { a } else { b }
    }

    open fun init(): Action {
        return this
    }

    open fun getId(): Int {
        return -1
    }

    open fun process(component: Component) {}

    open fun onClick(posX: Float, posY: Float) {}

    open fun enter(component: Component) {
        // If the component already has this action, the increment here and the decrement in leave
        // cancel out, so visitors stays unchanged.
        visitors += 1
        component.action.leave(component)
        component.action = this
        component.distance = 0f
        process(component)
    }

    open fun leave(component: Component) {
        visitors -= 1
    }
}
