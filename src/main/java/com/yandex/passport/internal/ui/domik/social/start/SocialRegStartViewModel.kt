package com.yandex.passport.internal.ui.domik.social.start

import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationRouter
import com.yandex.passport.internal.usecase.SocialRegistrationCompleteUseCase

internal class SocialRegStartViewModel(
    val socialRegRouter: SocialRegistrationRouter,
    val eventReporter: EventReporter,
    val statefulReporter: AuthAnalyticsReporter,
    val domikRouter: DomikRouter,
    val socialRegStartInteraction: SocialRegistrationCompleteUseCase
) : BaseDomikViewModel()
