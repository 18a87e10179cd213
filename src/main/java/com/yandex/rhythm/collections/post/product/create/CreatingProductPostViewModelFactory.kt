/*
 * Builds CreatingProductPostViewModel from the component factory. It ignores the requested class,
 * so the unchecked cast holds only when that view model type is asked for.
 */
package com.yandex.rhythm.collections.post.product.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.collections.post.product.create.di.CreatingProductPostModelComponent

internal class CreatingProductPostViewModelFactory(
    val factory: CreatingProductPostModelComponent.Factory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CreatingProductPostViewModel(factory) as T
}
