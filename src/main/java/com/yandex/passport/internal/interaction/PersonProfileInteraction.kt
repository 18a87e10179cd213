package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.ui.domik.DomikErrors
import com.yandex.passport.internal.ui.domik.native_to_browser.NativeToBrowserViewModel.UriSuccessFunction

/**
 * Builds profile-related URIs and reports success through the callback; errors are mapped by
 * DomikErrors.
 */
internal class PersonProfileInteraction(
    val clientChooser: ClientChooser,
    val personProfileHelper: PersonProfileHelper,
    val errors: DomikErrors,
    val callback: UriSuccessFunction
) : BaseInteraction() {
}
