/*
 * Lets one object serve three unrelated callback interfaces by reusing its two untyped fields
 * differently in each. When running a container, they are a trace section name and a component.
 * When a task finishes, they are a token and a messaging object. When a bitmap arrives, they are a
 * fragment and an account. Each method casts the fields to the types it expects, so an instance
 * works only for the callback it was built for.
 */
package app.avatar

import android.graphics.Bitmap
import android.os.Trace
import android.text.TextUtils

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.z_2
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.authsdk.o_2

import h8.d_2
import h8.u_2

class AvatarLoadCallback(
    val extra: Any,
    val source: Any
) : d_2, s7.a_2, com.yandex.passport.legacy.lx.ValueReceiver {

    /**
     * Swaps the argument order so the token lands in extra and the messaging object in source,
     * matching the casts in h.
     */
    constructor(messaging: z_2, token: String) : this(token, messaging)

    /**
     * The finally block ends the trace section even if the component throws, which keeps begin and
     * end calls balanced.
     */
    override fun e(container: u_2) = run {
        val name = extra as String
        val component = source as h8.a_2

        try {
            Trace.beginSection(name)
            component.f.e(container)
        } finally {
            Trace.endSection()
        }

    }

    override fun h(task: Task<*>): Any {
        val messaging = source as z_2
        val token = extra as String
        // The token is removed while holding the messaging object's lock, and the same task is
        // handed back unchanged.
        synchronized(messaging) {
            messaging.b.remove(token)
            return task
        }
    }

    override fun b(o: Any?) {

        val bitmap = o as Bitmap?
        val fragment = extra as o_2
        val masterAccount = source as MasterAccount
        // only show the bitmap if the avatar view still belongs to this account
        if (TextUtils.equals((fragment.t0 ?: throw UninitializedPropertyAccessException("lateinit property imageAvatar has not been initialized")).tag as String, masterAccount.r1())) {
            (fragment.t0 ?: throw UninitializedPropertyAccessException("lateinit property imageAvatar has not been initialized")).setImageBitmap(bitmap)
        }
    }
}
