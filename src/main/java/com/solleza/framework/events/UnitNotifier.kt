/*
 * Notifier that carries no data, for signalling events with push(Unit).
 */
package com.solleza.framework.events

open class UnitNotifier: Notifier<Unit>()
