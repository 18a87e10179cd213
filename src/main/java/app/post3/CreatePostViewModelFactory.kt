package app.post3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.business.post.create.di.CreatePostModelComponent

internal class CreatePostViewModelFactory(private val factory: CreatePostModelComponent.Factory) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Always builds CreatePostViewModel whatever class is asked for, hence the unchecked
        // cast.
        return CreatePostViewModel(factory) as T
    }
}
