/*
 * Component with children that share its renderer and draw inside its matrix. Draw runs the
 * group's own transform and action first, then draws every child against the group's matrix;
 * clicks are forwarded to each child.
 */
package com.solleza.framework.graphics

open class ComponentGroup : Component() {
    val components: MutableList<Component> = ArrayList()

    override fun init(renderer: Renderer) {
        super.init(renderer)
        components.forEach { it.init(renderer) }
    }

    override fun draw(target: FloatArray, opacity: Float) {
        super.draw(target, opacity)
        // Each child draws with the smaller of its own and the inherited opacity, so a 0.5 child
        // under 0.8 draws at 0.5.
        components.forEach { it.draw(matrix, Math.min(it.opacity, opacity)) }
    }

    fun add(entries: List<Component>) {
        entries.forEach { components.add(it) }
    }

    /**
     * The setup action runs before the child is added; init reaches only the children present when
     * it runs.
     */
    fun add(component: ImageComponent, action: (ImageComponent) -> Unit = {}) {
        action(component)
        components.add(component)
    }

    fun add(component: ComponentGroup, action: (ComponentGroup) -> Unit = {}) {
        action(component)
        components.add(component)
    }

    override fun onClick(posX: Float, posY: Float) {
        components.forEach { it.onClick(posX, posY) }
    }
}
