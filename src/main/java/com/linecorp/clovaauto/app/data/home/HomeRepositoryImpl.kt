/*
 * Keeps a working copy of the card order beside the saved one. getHomeCardOrder reloads the copy
 * from preferences, changeCardOrder edits it, and setCurrentCardOrder writes it back, so a load
 * has to come before any moves and the save. The three methods share editingOrder under the
 * instance lock, while the change flag is an AtomicBoolean that is read and set without that lock.
 */
package com.linecorp.clovaauto.app.data.home

import com.linecorp.clovaauto.app.data.source.local.preferences.UserInfoPreferences
import com.linecorp.clovaauto.app.home.card.HomeFunctionCardData
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the card order as the card type ordinals joined by [HOME_SPLIT_VALUE] in the user
 * preferences; [homeDefaultOrder] until the user saves another.
 */
@Singleton
class HomeRepositoryImpl @Inject constructor(
    private val prefs: UserInfoPreferences
) : HomeRepository {

    private val cardChanged = AtomicBoolean(false)
    private val editingOrder: MutableList<Int> = mutableListOf()

    /**
     * Pieces that are not integers and ids missing from homeDataMap are dropped, so a stale saved
     * entry simply disappears; for example, pieces "3", "x", "9" give [3] when 9 has no card.
     */
    private fun savedOrder(): List<Int> =
        (prefs.homeCardOrder ?: homeDefaultOrder).split(HOME_SPLIT_VALUE)
            .mapNotNull { it.toIntOrNull() }
            .filter { homeDataMap.containsKey(it) }

    @Synchronized
    override fun getHomeCardOrder(): Single<List<HomeFunctionCardData>> {
        val order = savedOrder()
        // Reloading throws away any unsaved moves from an earlier edit.
        editingOrder.clear()
        editingOrder.addAll(order)
        return Single.just(order.mapNotNull { homeDataMap[it] })
    }

    @Synchronized
    override fun changeCardOrder(from: Int, to: Int) {
        if (from in editingOrder.indices && to in editingOrder.indices) {
            // to indexes the list after the removal: [A,B,C,D] with from 0 and to 2 becomes
            // [B,C,A,D].
            editingOrder.add(to, editingOrder.removeAt(from))
        }
    }

    @Synchronized
    override fun setCurrentCardOrder() {
        // An empty copy, as before any load, leaves the saved order untouched.
        if (editingOrder.isNotEmpty()) {
            prefs.homeCardOrder = editingOrder.joinToString(HOME_SPLIT_VALUE)
        }
    }

    override fun setCardChange(changed: Boolean) = cardChanged.set(changed)

    override fun isCardChange(): Boolean = cardChanged.get()
}
