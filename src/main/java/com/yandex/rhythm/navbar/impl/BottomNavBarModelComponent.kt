/*
 * Declares a child Yatagan component that needs no arguments and acts as the model source for the
 * bottom navigation bar model.
 */
package com.yandex.rhythm.navbar.impl

import com.yandex.yatagan.Component

import app.model.ModelSource

import app.navbar.BottomNavBarModel

@Component(isRoot = false)
internal interface BottomNavBarModelComponent : ModelSource<BottomNavBarModel> {

    @Component.Builder
    public fun interface Factory {

        public fun create(): BottomNavBarModelComponent
    }

    override val model: BottomNavBarModel

}
