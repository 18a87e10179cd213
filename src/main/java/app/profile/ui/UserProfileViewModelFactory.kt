/*
 * Supplies UserProfileViewModel to ViewModelProvider. Because of the unchecked cast, it returns
 * that view model whatever class is requested.
 */
package app.profile.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.yandex.rhythm.profile.user.di.UserProfileModelComponent

class UserProfileViewModelFactory(private val factory: UserProfileModelComponent.Factory) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = UserProfileViewModel(factory) as T
}
