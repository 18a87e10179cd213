package com.yandex.passport.internal.di.component

import com.yandex.passport.internal.sloth.performers.usermenu.FinishItemPerformer
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuItemHolder
import com.yandex.passport.internal.sloth.performers.webcard.PopupSizeChannelHolder
import com.yandex.passport.internal.ui.sloth.SlothArguments
import com.yandex.passport.internal.ui.sloth.StandaloneSlothComponent
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityComponent
import com.yandex.passport.internal.ui.sloth.menu.UserMenuDependencies
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothPerformBinder
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothPerformHolder
import com.yandex.passport.internal.ui.sloth.webcard.WebCardArguments
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothComponent
import java.util.WeakHashMap

/*
 * The process component's sloth objects that the sloth screens read: the channels their
 * performers post events into and the performers' configurations. Each is made on first use and
 * kept for the life of the component, so a screen and the performers it runs share one channel.
 */

private class SlothComponentServices {

    val userMenuEventSender: UserMenuItemHolder by lazy { UserMenuItemHolder() }

    val webCardEventSender: PopupSizeChannelHolder by lazy { PopupSizeChannelHolder() }

    val slothUserMenuPerformConfiguration: UserMenuSlothPerformHolder by lazy {
        UserMenuSlothPerformHolder(UserMenuSlothPerformBinder(FinishItemPerformer(userMenuEventSender)))
    }
}

private val slothServicesByComponent = WeakHashMap<PassportProcessGlobalComponent, SlothComponentServices>()

private val PassportProcessGlobalComponent.slothServices: SlothComponentServices
    get() = synchronized(slothServicesByComponent) {
        slothServicesByComponent.getOrPut(this) { SlothComponentServices() }
    }

/** The channel the user menu's finish-item performer posts its events into. */
internal val PassportProcessGlobalComponent.userMenuEventSender: UserMenuItemHolder
    get() = slothServices.userMenuEventSender

/** The channel the web card's performers post popup sizes and password changes into. */
internal val PassportProcessGlobalComponent.webCardEventSender: PopupSizeChannelHolder
    get() = slothServices.webCardEventSender

/** The performers of the user menu's sloth. */
internal val PassportProcessGlobalComponent.slothUserMenuPerformConfiguration: UserMenuSlothPerformHolder
    get() = slothServices.slothUserMenuPerformConfiguration

/** The objects of one user menu activity. */
internal fun PassportProcessGlobalComponent.createUserMenuActivityComponent(
    dependencies: UserMenuDependencies
): UserMenuActivityComponent = UserMenuActivityComponent(dependencies)

/** The objects of one web card activity. */
internal fun PassportProcessGlobalComponent.createWebCardSlothComponent(
    args: WebCardArguments
): WebCardSlothComponent = WebCardSlothComponent(args)

/** The objects of one standalone sloth activity. */
internal fun PassportProcessGlobalComponent.createStandaloneSlothComponent(
    args: SlothArguments
): StandaloneSlothComponent = StandaloneSlothComponent(args)
