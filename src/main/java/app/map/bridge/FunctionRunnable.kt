/*
 * Wraps a Kotlin function as a Runnable, so each run() calls the function once.
 */
package app.map.bridge

class FunctionRunnable(
    private val function: () -> Unit,
) : Runnable {
    override fun run() {
        function()
    }
}
