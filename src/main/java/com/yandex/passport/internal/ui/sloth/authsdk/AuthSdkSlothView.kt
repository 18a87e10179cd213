/*
 * Exposes the UI from AuthSdkDependencies as this view's slab; its Lazy builds it on first access
 * only.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import android.widget.FrameLayout
import slab.BaseSlothView
import slab.Slab

internal class AuthSdkSlothView(
    val slabProvider: AuthSdkDependencies,
) : BaseSlothView<FrameLayout>() {

    override val slab: Slab
        get() = slabProvider.dependencies.value

}
