package com.yandex.rhythm.collections.post.product.create

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.collections.post.product.create.di.CreatingProductPostModelComponent

internal class CreatingProductPostViewModel(val factory: CreatingProductPostModelComponent.Factory) : ViewModel() {

    /**
     * Stays null until assigned; onCleared then cancels nothing.
     */
    var component: CreatingProductPostModelComponent? = null

    /**
     * The model component is created from the config on the first view and reused by later views.
     */
    fun component(config: CreatingProductPostFragmentConfig): CreatingProductPostModelComponent =
        component ?: factory.create(config).also { component = it }

    /**
     * Cancels the model's scope when the ViewModel is cleared.
     */
    public override fun onCleared() {
        component?.let { it.model.cancelScope() }
    }
}
