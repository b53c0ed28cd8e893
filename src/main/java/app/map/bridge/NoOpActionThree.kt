/*
 * An empty action: invoking it returns at once with no effects.
 */
package app.map.bridge

object NoOpActionThree : () -> Unit {
    override fun invoke() {}
}
