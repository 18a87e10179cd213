package com.yandex.passport.internal.ui.domik.di

import com.yandex.passport.internal.properties.LoginProperties

/** The outside values that the domik component's graph is given and hands on unchanged. */
class DomikDependencies(@JvmField val instance: Any, @JvmField val loginProperties: LoginProperties)
