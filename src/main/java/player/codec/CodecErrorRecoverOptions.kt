/*
 * Pairs a recovery attempt limit with a recovery strategy; the default allows zero attempts under
 * the DEFAULT type.
 */
package player.codec

import com.google.android.exoplayer2.mediacodec.RecoverType

data class CodecErrorRecoverOptions(
    val maxRecoverAttempts: Int,
    val recoverType: RecoverType,
) {
    companion object {
        val defaultOptions = CodecErrorRecoverOptions(
            maxRecoverAttempts = 0,
            recoverType = RecoverType.DEFAULT,
        )
    }
}
