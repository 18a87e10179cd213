/*
 * Implements ExoMediaDrm for a DRM instance that could not be created, and keeps the failure that
 * caused it. Listener setters, acquire, release and session closing do nothing. Opening sessions,
 * key and provisioning exchanges, property reads and key status queries throw a DrmThrowable built
 * from the stored failure, so the error reaches the player as a DRM playback error.
 * ExoMediaDrmFactory returns this class when FrameworkMediaDrm setup throws.
 */
package drm

import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.decoder.CryptoConfig
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import ru.yandex.video.player.PlaybackException.DrmThrowable

internal class ErrorDrmSession(
    private val throwable: Throwable
) : ExoMediaDrm {

    // DRM is reported as unsupported.
    override fun getCryptoType(): Int = 1

    /**
     * This method and requiresSecureDecoder throw a bare IllegalStateException, not a
     * DrmThrowable. Both take a session id, which openSession never hands out.
     */
    override fun createCryptoConfig(sessionId: ByteArray): CryptoConfig {
        throw IllegalStateException()
    }

    override fun getProvisionRequest(): ExoMediaDrm.ProvisionRequest {
        throw createDrmThrowable()
    }

    override fun setOnEventListener(listener: ExoMediaDrm.OnEventListener?) {
    }

    override fun setOnKeyStatusChangeListener(listener: ExoMediaDrm.OnKeyStatusChangeListener?) {
    }

    override fun setOnExpirationUpdateListener(listener: ExoMediaDrm.OnExpirationUpdateListener?) {
    }

    override fun acquire() {
    }

    /**
     * There are no metrics, so this returns null instead of throwing.
     */
    override fun getMetrics(): android.os.PersistableBundle? = null

    override fun getPropertyString(propertyName: String): String = throw createDrmThrowable()

    override fun getPropertyByteArray(propertyName: String): ByteArray = throw createDrmThrowable()

    override fun setPropertyString(propertyName: String, value: String) {
    }

    override fun setPropertyByteArray(propertyName: String, value: ByteArray) {
    }

    override fun release() {
    }

    @Throws(DrmThrowable::class)
    override fun restoreKeys(sessionId: ByteArray, keySetId: ByteArray) {
        throw createDrmThrowable()
    }

    @Throws(DrmThrowable::class)
    override fun openSession(): ByteArray {
        throw createDrmThrowable()
    }

    override fun closeSession(sessionId: ByteArray) {
    }

    @Throws(DrmThrowable::class)
    override fun getKeyRequest(scope: ByteArray, initData: MutableList<DrmInitData.SchemeData>?, reason: Int, values: HashMap<String, String>?): ExoMediaDrm.KeyRequest {
        throw createDrmThrowable()
    }

    @Throws(DrmThrowable::class)
    override fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray? {
        throw createDrmThrowable()
    }

    @Throws(DrmThrowable::class)
    override fun provideProvisionResponse(response: ByteArray) {
        throw createDrmThrowable()
    }

    override fun queryKeyStatus(sessionId: ByteArray): Map<String, String> {
        throw createDrmThrowable()
    }

    override fun requiresSecureDecoder(sessionId: ByteArray, mimeType: String): Boolean {
        throw IllegalStateException()
    }

    /**
     * Maps the stored failure by type. An UnsupportedDrmException with reason 1 becomes
     * ErrorDrmUnsupportedScheme, and one with any other reason becomes ErrorDrmNotSupported. Any
     * other throwable becomes ErrorDrmUnknown. Each call builds a new DrmThrowable that wraps the
     * same cause.
     */
    fun createDrmThrowable(): DrmThrowable = when (throwable) {
        is UnsupportedDrmException -> {
            when (throwable.reason) {
                1 -> DrmThrowable.ErrorDrmUnsupportedScheme(throwable)
                2 -> DrmThrowable.ErrorDrmNotSupported(throwable)
                else -> DrmThrowable.ErrorDrmNotSupported(throwable)
            }
        }

        else -> DrmThrowable.ErrorDrmUnknown(throwable)
    }
}
