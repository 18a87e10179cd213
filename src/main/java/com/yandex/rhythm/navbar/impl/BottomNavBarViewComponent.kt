/*
 * Declares a child Yatagan component that joins a model component and an Android View to provide
 * the bottom navigation bar component.
 */
package com.yandex.rhythm.navbar.impl

import android.view.View

import com.yandex.yatagan.Component

import app.navbar.BottomNavBarComponent

@Component(isRoot = false)
internal interface BottomNavBarViewComponent {

    @Component.Builder
    public fun interface Factory {

        public fun create(
            modelComponent: BottomNavBarModelComponent,
            view: View,
        ): BottomNavBarViewComponent
    }

    public val view: BottomNavBarComponent

}
