/*
 * Dispatches on kind to one of several callbacks. As a CallbackToFutureAdapter resolver it either
 * stores the completer in an AtomicReference or hands a Surface to a TexturePreview's player
 * arguments. As a value receiver it either shows a loaded bitmap in an auth permissions view or
 * opens a debug-information dialog. target, kind and argument are fixed at construction and cast
 * to whatever type the chosen branch expects, so a mismatched combination fails with
 * ClassCastException. attachCompleter reads kind as 0 or anything else, and b reads it as 2 or
 * anything else.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Surface
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.callbacks.CompleterCallback
import app.executor.DisplayHelper
import app.preview.TexturePreview
import com.yandex.passport.R
import com.yandex.passport.internal.ui.authsdk.AuthSdkPermissionsView
import com.yandex.passport.internal.util.h_2
import com.yandex.passport.internal.util.i_2
import com.yandex.passport.internal.util.k_2
import java.util.concurrent.atomic.AtomicReference

class CallbackTask(
    val target: Any,
    val kind: Int,
    val argument: Any,
) : CallbackToFutureAdapter.Resolver<Any?>, com.yandex.passport.legacy.lx.ValueReceiver {

    /**
     * The value returned here becomes the future's debug tag, which CallbackToFutureAdapter shows
     * in the future's toString. Each branch returns a descriptive value rather than a result.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (kind) {
        0 -> {
            val holder = target as AtomicReference<Any?>
            // The completer is only stored here, not completed. Whoever later reads the
            // AtomicReference must complete it, or the future stays pending.
            holder.set(completer)
            CallbackHub.appendAll(StringBuilder(), argument as String, "-status")
            }
        else -> {
            val surface = target as TexturePreview
            logging.Logger.log("TextureViewImpl", "Surface set on Preview.")
            // The completer is wrapped in CompleterCallback(1, …) and passed with the default
            // executor, so the future settles only when the surface request reports back on that
            // executor.
            surface.playerArguments.provideSurface(
                argument as Surface,
                DisplayHelper.defaultExecutor(),
                CompleterCallback(1, completer)
            )
            "provideSurface[request=${surface.playerArguments} surface=${argument}]"
        }
    }

    override fun b(result: Any?) {
        when (kind) {
            2 -> {
                val bitmap = result as Bitmap
                val holder = target as AuthSdkPermissionsView
                // The bitmap is applied only when the icon's tag still equals the argument, so a
                // result that no longer matches the view's current tag is dropped. A null tag
                // fails the non-null String cast.
                if (TextUtils.equals(holder.appIcon.tag as String, argument as String)) {
                    val view: ImageView = holder.appIcon
                    view.setImageBitmap(bitmap)
                    // The icon is made visible only in the matching case; a mismatch leaves both
                    // image and visibility untouched.
                    view.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                val debugInfo = result as String
                val callback = target as k_2
                // Field b of the target is cleared before the dialog is built.
                callback.b = null

                // The argument must be a Context able to host an AlertDialog, or create().show()
                // fails.
                val context = argument as Context
                val builder = AlertDialog.Builder(context)

                // The dialog cannot be cancelled, and both buttons get the collected debug text.
                builder.setCancelable(false)

                builder.setTitle(R.string.passport_debug_information_title)
                builder.setMessage(R.string.passport_debug_additional_info_collected)

                val sendEmail = R.string.passport_debug_send_email
                val sendDebugInfoToEmailListener = h_2(context, debugInfo)

                // The negative and positive buttons are built from the same context and debug
                // text, so both actions work on identical content.
                builder.setNegativeButton(sendEmail, sendDebugInfoToEmailListener)

                builder.setPositiveButton(
                    R.string.passport_debug_copy_to_clipboard,
                    i_2(context, debugInfo)
                ).create().show()
            }
        }
    }
}
