/*
 * Groups receivers so they can be registered or released together. The registered flag makes
 * members added later register immediately, so all members follow the list's current state.
 */
package com.solleza.framework.events

class ReceiverList : ReceiverBase {
    val members = mutableListOf<ReceiverBase>()
    var registered = false
    override fun register() {
        registered = true
        synchronized(members) { members.forEach { it.register() } }
    }
    override fun release() {
        registered = false
        synchronized(members) { members.forEach { it.release() } }
    }
    fun clear() {
        synchronized(members) {
            if (registered) {
                // While registered, clear first releases every member so none stays attached to
                // its notifier; the register afterwards only restores the flag, because the list
                // is then empty.
                release()
                members.clear()
                register()
            } else {
                members.clear()
            }
        }
    }
    fun add(member: ReceiverBase) {
        synchronized(members) {
            if (!members.contains(member)) {
                members.add(member)
                if (registered) {
                    member.register()
                }
            }
        }
    }
}
