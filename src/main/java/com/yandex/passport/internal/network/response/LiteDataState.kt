/*
 * Holds a required flag together with a necessity value for lite data.
 */
package com.yandex.passport.internal.network.response

class LiteDataState(val liteDataRequired: Boolean, val liteDataNecessity: LiteDataNecessity)
