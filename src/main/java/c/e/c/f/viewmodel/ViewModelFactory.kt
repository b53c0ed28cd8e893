/*
 * Builds ViewModels from an injected map of providers keyed by class. create looks up the exact
 * requested class, asks its provider for an instance, and throws TypeCastException when no
 * provider matches.
 */
package c.e.c.f.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val model = viewModels[modelClass]?.get()

        @Suppress("UNCHECKED_CAST")
        return model as? T
            ?: throw TypeCastException("null cannot be cast to non-null type T")
    }

}
