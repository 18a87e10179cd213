/*
 * Supplies BottomNavBarViewModel to ViewModelProvider and passes along the model component
 * factory.
 */
package com.yandex.rhythm.navbar.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class BottomNavBarViewModelFactory(
    private val factory: BottomNavBarModelComponent.Factory,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: every requested class gets a BottomNavBarViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BottomNavBarViewModel(factory) as T
}
