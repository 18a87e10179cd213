/*
 * Exposes the kotlinx Dispatchers twice, once as properties and once as getter methods, and both
 * give the same objects. The IO and Main scopes use a SupervisorJob, so one failed child does not
 * cancel the others. This class never cancels them.
 */
package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob

/**
 * Dispatchers.IO for blocking work, Dispatchers.Main for the UI and Dispatchers.Default for the
 * rest; each scope is a supervisor scope on its dispatcher.
 */
class CoroutineDispatchersImpl : CoroutineDispatchers {
    override val io: CoroutineDispatcher get() = Dispatchers.IO
    override val main: CoroutineDispatcher get() = Dispatchers.Main
    override val defaultDispatcher: CoroutineDispatcher get() = Dispatchers.Default

    /**
     * These return the same dispatchers as io, main and defaultDispatcher; getDispatcherProvider
     * gives Default.
     */
    override fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
    override fun getMainDispatcher(): MainCoroutineDispatcher = Dispatchers.Main
    override fun getDispatcherProvider(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Each scope is built on first use and then reused for this instance's life, so every
     * getIoScope call shares one job. Two instances have separate scopes.
     */
    private val ioScopeValue by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    private val mainScopeValue by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

    override fun getIoScope(): CoroutineScope = ioScopeValue
    override fun getMainScope(): CoroutineScope = mainScopeValue
}
