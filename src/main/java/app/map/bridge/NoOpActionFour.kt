/*
 * A parameterless action that does nothing when invoked.
 */
package app.map.bridge

object NoOpActionFour : () -> Unit {
    override fun invoke() {}
}
