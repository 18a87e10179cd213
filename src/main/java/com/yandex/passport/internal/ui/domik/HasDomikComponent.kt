package com.yandex.passport.internal.ui.domik

import com.yandex.passport.internal.ui.domik.di.DomikComponent

/** An activity that hosts domik screens and gives them its [DomikComponent]. */
interface HasDomikComponent {
    val domikComponent: DomikComponent
}
