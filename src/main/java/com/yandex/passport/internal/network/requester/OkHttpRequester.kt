package com.yandex.passport.internal.network.requester

import okhttp3.OkHttpClient

/**
 * The requester that the network module wraps around the shared client. No file sends through it
 * yet, so it only keeps the client.
 */
class OkHttpRequester(val okHttpClient: OkHttpClient)
