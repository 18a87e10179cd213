/*
 * Connects the analytics SDK's startup identifiers and user settings to the app. initMetrica
 * requests the uuid and the device id with an EventDataFactory callback. Each save method emits a
 * received value to its observer's state and returns whether a usable value was present, so
 * HandleResponseCoroutine can retry only the missing ones. setUserId sends one user id to both the
 * user info and the RTM config.
 */
package metrica

import app.core.AppInfoProvider
import app.metrica.MetricaUuidObserver
import app.metrica.DeviceIdObserver
import app.ui2.ExceptionMessages
import android.app.Application
import com.yandex.rhythm.metrica.di.Yatagan
import io.appmetrica.analytics.AppMetricaYandex
import io.appmetrica.analytics.IParamsCallback
import io.appmetrica.analytics.RtmConfig
import io.appmetrica.analytics.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class MetricaInitializerImpl(
    val application: Application,
    private val metricaUuidObserver: MetricaUuidObserver,
    private val metricaDeviceIdObserver: DeviceIdObserver,
    val applicationInfoProvider: AppInfoProvider,
) {

    val scope = CoroutineScope(Dispatchers.IO)

    val deferredState = ExceptionMessages.createLazy {
        Yatagan.MetricaInitComponent.builder().create(application)
    }

    /**
     * Asks the analytics SDK for its uuid and device id; they are saved when they arrive.
     */
    suspend fun initMetrica() {
        // Both identifiers are requested together here. HandleResponseCoroutine later requests
        // only those whose save failed.
        AppMetricaYandex.requestStartupParams(
            application,
            EventDataFactory(this),
            listOf(IParamsCallback.APPMETRICA_UUID, IParamsCallback.APPMETRICA_DEVICE_ID),
        )
    }

    /**
     * Returns false for a null result, a null uuid or a result whose hasUuid is false, and emits
     * nothing in those cases.
     */
    suspend fun saveUuid(result: IParamsCallback.Result?): Boolean {
        if (result == null) {
            return false
        }
        val uuid = result.uuid
        if (uuid == null || !result.hasUuid()) {
            return false
        }

        metricaUuidObserver.state.emit(uuid)
        return true
    }

    /**
     * Applies the same three checks as saveUuid, to the device id.
     */
    suspend fun saveDeviceId(result: IParamsCallback.Result?): Boolean {
        if (result == null) {
            return false
        }
        val deviceId = result.deviceId
        if (deviceId == null || !result.hasDeviceId()) {
            return false
        }

        metricaDeviceIdObserver.state.emit(deviceId)
        return true
    }

    fun setUserId(userId: String?) {
        // A null userId passes null instead of a UserInfo, and the RTM config gets the same id,
        // null included.
        AppMetricaYandex.setUserInfo(userId?.let { UserInfo(it) })
        AppMetricaYandex.updateRtmConfig(
            RtmConfig.newBuilder()
                .withUserId(userId)
                .build(),
        )
    }
}
