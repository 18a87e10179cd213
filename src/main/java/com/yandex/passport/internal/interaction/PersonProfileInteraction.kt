package com.yandex.passport.internal.interaction

import android.net.Uri
import app.dispatch.RunnableTask
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.client.ClientChooser
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.ui.domik.DomikErrors

/**
 * Builds profile-related URIs and reports success through the callback; errors are mapped by
 * DomikErrors.
 */
internal class PersonProfileInteraction(
    val clientChooser: ClientChooser,
    val personProfileHelper: PersonProfileHelper,
    val errors: DomikErrors,
    val callback: (Uri) -> Unit
) : BaseInteraction() {

    /**
     * Resolves the authorization url on the calling thread (task kind 12) and hands it to
     * [callback]; a failure goes to [eventErrors].
     */
    fun requestAuthorizationUrl(properties: AuthorizationUrlProperties) {
        RunnableTask(this, 12, properties).run()
    }
}
