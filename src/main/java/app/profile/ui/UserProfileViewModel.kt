package app.profile.ui

import androidx.lifecycle.ViewModel
import com.yandex.rhythm.profile.user.di.UserProfileModelComponent

class UserProfileViewModel(
    val factory: UserProfileModelComponent.Factory,
) : ViewModel() {

    /**
     * Stays null until assigned; onCleared then disposes nothing.
     */
    var modelComponent: UserProfileModelComponent? = null

    /**
     * The component is built on the first call and kept, so later views get the same model.
     */
    fun getOrCreateModelComponent(): UserProfileModelComponent =
        modelComponent ?: factory.create().also { modelComponent = it }

    /**
     * Disposes the model when the ViewModel is cleared, not when each view is destroyed.
     */
    override fun onCleared() {
        modelComponent?.model?.cancelScope()
    }
}
