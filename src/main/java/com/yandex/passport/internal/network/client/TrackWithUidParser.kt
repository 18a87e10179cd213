/*
 * Returns the "track_id" string from a backend JSON response once checkOk has passed, and the
 * companion keeps one shared instance.
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.internal.network.BackendParser
import okhttp3.Response

internal class TrackWithUidParser : (Response) -> String {

    override fun invoke(response: Response): String {
        val root = BackendParser.parseJson(response)
        BackendParser.checkOk(root)
        return root.getString("track_id")
    }

    companion object {
        val parser = TrackWithUidParser()
    }
}
