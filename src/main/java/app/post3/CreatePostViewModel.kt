package app.post3

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.business.post.create.CreatePostFragmentConfig
import com.yandex.rhythm.business.post.create.di.CreatePostModelComponent

internal class CreatePostViewModel(val factory: CreatePostModelComponent.Factory) : ViewModel() {
    /**
     * Stays null until assigned from outside; until then clearing cancels nothing.
     */
    var component: CreatePostModelComponent? = null

    /**
     * The component is built on the first call and kept, so later views get the same model.
     */
    fun modelComponent(config: CreatePostFragmentConfig): CreatePostModelComponent =
        component ?: factory.create(config).also { component = it }

    /**
     * Cancels the model's scope so its work stops with the ViewModel.
     */
    override fun onCleared() {
        component?.model?.cancelScope()
    }
}
