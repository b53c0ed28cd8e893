/*
 * A do-nothing action for places that need a () -> Unit.
 */
package app.map.bridge

object NoOpActionTwo : () -> Unit {
    override fun invoke() {}
}
