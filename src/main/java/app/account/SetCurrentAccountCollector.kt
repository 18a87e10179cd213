package app.account

import com.yandex.passport.api.exception.m_2
import com.yandex.passport.api.i_2
import com.yandex.passport.internal.properties.SetCurrentAccountProperties
import com.yandex.passport.internal.properties.e_2
import kotlinx.coroutines.flow.FlowCollector

class SetCurrentAccountCollector(
    val manager: AutoLoginManager
) : FlowCollector<Result<i_2>> {
    /**
     * Failures go to the manager; successes make the emitted account the current one.
     */
    override suspend fun emit(value: Result<i_2>) {
        value
            .onFailure { throwable ->
                manager.onAutologinFailure(throwable)
            }
            .onSuccess { accountInfo ->
                try {
                    // The builder only carries the uid across; its field c is left as the builder
                    // sets it.
                    val builder = SetCurrentAccountProperties.a_2()
                    builder.uid = accountInfo.uid
                    manager.passportApi.a(
                        SetCurrentAccountProperties(
                            com.yandex.passport.internal.entities.g_2.a(builder.uid),
                            e_2.a(builder.c)
                        )
                    )
                } catch (exception: m_2) {
                    // Only m_2 is caught and reported; other exceptions escape the collector.
                    manager.reporter.reportPassportError(exception)
                }
            }
    }
}
