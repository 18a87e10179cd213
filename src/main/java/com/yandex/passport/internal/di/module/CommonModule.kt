package com.yandex.passport.internal.di.module

/**
 * The module that owns the SDK's common bindings (the locale controller). Its provisions are carried
 * out by the providers of this package, which are given the module instance; the module itself keeps
 * no state.
 */
class CommonModule
