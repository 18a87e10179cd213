/*
 * Adapts BackendParser.parseMasterToken into a function from Response to MasterToken, with one
 * reusable instance kept in the companion object as parser.
 */
package com.yandex.passport.internal.network.client

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.network.BackendParser
import okhttp3.Response

internal class MailishMasterTokenParser : (Response) -> MasterToken {

    override fun invoke(response: Response): MasterToken {
        return BackendParser.parseMasterToken(response)
    }

    companion object {
        val parser = MailishMasterTokenParser()
    }
}
