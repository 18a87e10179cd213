package com.yandex.passport.internal.ui.domik.di

/** The outside value that the domik component's graph is given and hands on unchanged. */
class DomikDependencies(@JvmField val instance: Any)
