package com.yandex.passport.internal.usecase

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineComponent
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrappedAccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.backend.requests.UpdateAvatarRequest
import java.io.ByteArrayOutputStream
import org.json.JSONObject
import usecase.AbstractUseCase

/**
 * Sets the picture at [Params.uri] as the avatar of the account [Params.uid]: the picture is scaled
 * down to [MAX_SIDE] and sent as a JPEG, and the stored account then shows the new avatar's url.
 */
internal class UpdateAvatarUseCase(
    private val context: Context,
    coroutineDispatchers: CoroutineComponent,
    private val updateAvatarRequest: UpdateAvatarRequest,
    private val accountsRetriever: BootstrappedAccountsRetriever,
    private val accountsUpdater: AccountsUpdater,
) : AbstractUseCase<UpdateAvatarUseCase.Params, Unit>(coroutineDispatchers.ioDispatcher) {

    class Params(val uid: Uid, val uri: Uri)

    override suspend fun run(params: Params): Result<Unit> {
        val account = accountsRetriever.getBootstrappedAccounts().getModernAccountByUid(params.uid)
            ?: throw AccountNotFoundException(params.uid)
        val result = updateAvatarRequest.execute(
            UpdateAvatarRequest.Params(params.uid.getEnvironment2(), account.masterToken.requireValue(), resizeImage(params.uri))
        ).getOrElse { return Result.failure(it) }
        val userInfo = account.userInfo
        val body = JSONObject(checkNotNull(userInfo.body) { "no user info body" })
            .put("avatar_url", result.avatarUrl.urlString)
            .put("is_avatar_empty", false)
        val updated = account.copy(userInfo = UserInfo.create(body.toString(), userInfo.eTag, userInfo.retrievalTime))
        accountsUpdater.updateAccount(updated, AnalyticsEvents.CoreEvent.synchronization)
        return Result.success(Unit)
    }

    /** The picture at [uri] as JPEG bytes, its longer side at most [MAX_SIDE]. */
    suspend fun resizeImage(uri: Uri): ByteArray {
        val bitmap = checkNotNull(context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }) {
            "can't read a picture from $uri"
        }
        val scale = minOf(1f, MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height))
        val scaled = if (scale < 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
        } else {
            bitmap
        }
        return ByteArrayOutputStream().also { scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()
    }

    /** [run] under the name that its Java resume frame calls (the override's JVM name is mangled). */
    @JvmName("run")
    suspend fun runFromFrame(params: Params) = run(params)

    companion object {
        const val MAX_SIDE = 1024
        const val JPEG_QUALITY = 90

        /** [resizeImage] under the accessor name that its Java resume frame calls. */
        @JvmStatic
        @JvmName("access\$resizeImage")
        suspend fun resizeImageFromFrame(useCase: UpdateAvatarUseCase, uri: Uri) = useCase.resizeImage(uri)
    }
}
