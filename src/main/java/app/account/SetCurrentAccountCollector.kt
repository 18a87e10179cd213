package app.account

import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.SetCurrentAccountProperties
import com.yandex.passport.internal.properties.toProgressProperties
import kotlinx.coroutines.flow.FlowCollector

class SetCurrentAccountCollector(
    val manager: AutoLoginManager
) : FlowCollector<Result<PassportAccount>> {
    /**
     * Failures go to the manager; successes make the emitted account the current one.
     */
    override suspend fun emit(value: Result<PassportAccount>) {
        value
            .onFailure { throwable ->
                manager.onAutologinFailure(throwable)
            }
            .onSuccess { accountInfo ->
                try {
                    // The builder only carries the uid across; its progress properties are left as
                    // the builder sets them.
                    val builder = SetCurrentAccountProperties.Builder()
                    builder.uid = accountInfo.getUid()
                    manager.passportClient.setCurrentAccount(
                        SetCurrentAccountProperties(
                            Uid.fromPassportUid(builder.uid),
                            builder.progressProperties.toProgressProperties()
                        )
                    )
                } catch (exception: PassportException) {
                    // Only PassportException is caught and reported; other exceptions escape the
                    // collector.
                    manager.reporter.reportPassportError(exception)
                }
            }
    }
}
