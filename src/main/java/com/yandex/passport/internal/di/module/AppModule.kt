package com.yandex.passport.internal.di.module

/**
 * The module that owns the SDK's application-wide bindings (the account manager helpers, the
 * accounts retriever, the experiments holder, the debug info). Its provisions are carried out by
 * the providers of this package, which are given the module instance; the module itself keeps no
 * state.
 */
class AppModule
