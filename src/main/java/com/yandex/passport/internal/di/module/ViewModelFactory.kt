package com.yandex.passport.internal.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Looks up the provider for the exact requested class; a subclass or superclass key does not
 * match.
 */
class ViewModelFactory(
    val viewModelMap: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new instance comes from the mapped provider on each create call.
        val model = viewModelMap[modelClass]?.get()
        @Suppress("UNCHECKED_CAST")
        return model as T
    }
}
