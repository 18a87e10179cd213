/*
 * Builds a new AuthSdkViewModel on each call, taking most dependencies from the process-wide
 * component and combining them with the fragment's application, the screen properties and the
 * given arguments. Implementing Callable<Any> lets code that creates view models run this builder
 * when it needs an instance.
 */
package com.yandex.passport.internal.ui.authsdk

import android.os.Bundle
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.clientChooser
import com.yandex.passport.internal.di.component.personProfileHelper
import com.yandex.passport.internal.di.component.suggestedLanguageUseCase
import java.util.concurrent.Callable

internal class AuthSdkViewModelCreator(
    val component: PassportProcessGlobalComponent,
    val fragment: AuthSdkFragment2,
    val properties: AuthSdkProperties,
    val arguments: Bundle?
) : Callable<Any> {
    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so this must
     * run only while it is attached.
     */
    override fun call(): Any {
        return AuthSdkViewModel(
            component.eventReporter,
            component.accountsRetriever,
            component.accountsUpdater,
            component.clientChooser,
            fragment.requireActivity().application,
            properties,
            component.personProfileHelper,
            component.suggestedLanguageUseCase,
            arguments
        )
    }
}
