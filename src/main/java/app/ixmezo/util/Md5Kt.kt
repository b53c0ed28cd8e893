/*
 * Returns the string's MD5 as 32 hex digits, zero-padded because BigInteger drops leading zeros.
 */
package app.ixmezo.util

import java.math.BigInteger
import java.security.MessageDigest

fun String.md5(): String {
    val hashed = MessageDigest
        .getInstance("MD5")
        .digest(this.toByteArray())
    return BigInteger(1,hashed).toString(16).padStart(32,'0')
}
