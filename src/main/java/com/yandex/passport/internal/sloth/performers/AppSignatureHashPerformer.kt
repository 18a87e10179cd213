/*
 * Computes an 11-character hash from the app's package name and its first signing signature. It
 * returns the hash as a string command result. Any error is turned into an "Error: ..." string
 * rather than a failure.
 */
package com.yandex.passport.internal.sloth.performers

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandFailure
import com.yandex.passport.sloth.command.CommandPerformer2
import com.yandex.passport.sloth.command.StringResult
import com.yandex.passport.sloth.data.SlothParams
import either.Either
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Arrays

class AppSignatureHashPerformer(
    val context: Context
) : CommandPerformer2<Unit> {

    /**
     * A Throwable from the lookup or the hashing is caught, including a missing signatures array.
     * Its message is returned as text, so every call yields a StringResult in Either.Left.
     */
    override suspend fun perform( params: SlothParams, function: Unit): Either<CommandFailure, CommandError> {
        val value = try {
            val packageName = context.packageName
            val packageManager = context.packageManager
            val info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val signature = info.signatures!![0]
            computeSignatureHash(packageName, signature.toCharsString())
        } catch (e: Throwable) {
            "Error: ${e.message}"
        }
        return Either.Left(StringResult(value))
    }

    companion object {
        @SuppressLint("NewApi")
        fun computeSignatureHash(packageName: String, signature: String): String {
            val string = "$packageName $signature"
            val instance = MessageDigest.getInstance("SHA-256")
            val input = string.toByteArray(StandardCharsets.UTF_8)
            instance.update(input)
            val digest = instance.digest()
            // SHA-256 yields 32 bytes, and the first 9 are kept. Those 9 bytes Base64-encode to
            // exactly 12 characters with no padding, and substring keeps the first 11.
            val melt2 = Arrays.copyOfRange(digest, 0, 9)
            // 3 = Base64.NO_PADDING | Base64.NO_WRAP
            return Base64.encodeToString(melt2, 3).substring(0, 11)
        }
    }
}
