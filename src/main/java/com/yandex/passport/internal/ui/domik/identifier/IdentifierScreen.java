package com.yandex.passport.internal.ui.domik.identifier;

import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel;

/**
 * Declares no members of its own; everything it does comes from BaseDomikViewModel.
 */
public final class IdentifierScreen extends BaseDomikViewModel {
}
