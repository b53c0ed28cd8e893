/*
 * Puts a new fragment in place of whatever fragment sits in the given container, and commits the
 * transaction asynchronously.
 */
package app.ixmezo.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.replaceFragment(fragment: Fragment, containerId: Int) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(containerId, fragment)
    transaction.commit()
}
