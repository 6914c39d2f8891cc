/*
 * Shared register and release contract for single receivers and ReceiverList groups.
 */
package com.solleza.framework.events

interface ReceiverBase {
    fun register()
    fun release()
}
