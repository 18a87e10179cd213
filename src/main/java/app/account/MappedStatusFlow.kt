/*
 * Presents an auth state stream as a business auth state stream by wrapping each collector, so
 * every upstream value is converted before it reaches that collector.
 */
package app.account

import app.auth.AuthState
import app.auth.BusinessAuthState
import app.auth.toBusinessAuthState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * The collector local in collect shadows its parameter on purpose.
 */
@Suppress("NAME_SHADOWING")
internal class MappedStatusFlow internal constructor(
    private val upstream: StateFlow<AuthState>
): Flow<BusinessAuthState> {
    override suspend fun collect(collector: FlowCollector<BusinessAuthState>) {
        val collector =  MappedCollector(collector)
        this.upstream.collect(collector)
    }

    class MappedCollector(private val downstream: FlowCollector<BusinessAuthState>) : FlowCollector<AuthState> {
        override suspend fun emit(value: AuthState) {
            downstream.emit(value.toBusinessAuthState())
        }
        
    }
}
