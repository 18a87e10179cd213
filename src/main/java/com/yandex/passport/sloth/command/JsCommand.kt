/*
 * A parsed command: its method, the request id copied from the request, and its typed data.
 */
package com.yandex.passport.sloth.command

public data class JsCommand<D : Any?>(
    val method: CommandRequest,
    val requestId: String,
    val data: D,
)
