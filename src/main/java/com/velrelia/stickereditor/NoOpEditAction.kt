/*
 * A callback that does nothing, for places that require an action.
 */
package com.velrelia.stickereditor

object NoOpEditAction : () -> Unit {
    override fun invoke() {
        // Intentionally empty
    }
}
