package com.yandex.passport.internal.network.client

import com.yandex.passport.internal.network.BackendParser
import okhttp3.Response

/**
 * For requests whose answer carries nothing but its status: checkOk throws on a failed response,
 * otherwise nothing is returned.
 */
internal object VoidParser : (Response) -> Unit {

    override fun invoke(response: Response) {
        BackendParser.checkOk(BackendParser.parseJson(response))
    }
}
