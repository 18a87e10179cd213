/*
 * Keeps the model component in a ViewModel. On clearing, it cancels that model's scope, or does
 * nothing if none was set.
 */
package com.yandex.rhythm.navbar.impl

import androidx.lifecycle.ViewModel

internal class BottomNavBarViewModel(
    val factory: BottomNavBarModelComponent.Factory,
) : ViewModel() {
    public var modelComponent: BottomNavBarModelComponent? = null

    public override fun onCleared() {
        modelComponent?.model?.cancelScope()
    }
}
