package net.playerutils

import android.net.Uri

/** This URL with its `vsid` query parameter set to [sessionId] (an existing one is replaced). */
fun String.withSessionId(sessionId: String): String =
    Uri.parse(this).withParam("vsid", sessionId).toString()

/** This URI with the query parameter [name] set to [value]; other parameters keep their order. */
fun Uri.withParam(name: String, value: String): Uri {
    val builder = buildUpon().clearQuery()
    for (param in queryParameterNames) {
        if (param != name) {
            for (v in getQueryParameters(param)) builder.appendQueryParameter(param, v)
        }
    }
    return builder.appendQueryParameter(name, value).build()
}

/** This URI with the flag [name] set (the parameter with the value 1). */
fun Uri.withFlag(name: String): Uri = withParam(name, "1")
