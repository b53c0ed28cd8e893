/*
 * Wraps a possibly null value, since RxJava streams cannot emit null.
 */
package app.map.bridge

data class Optional<T>(val value: T)
