/*
 * A parameterless function whose invocation has no effect.
 */
package app.map.bridge

object NoOpActionOne : () -> Unit {
    override fun invoke() {}
}
