/*
 * Performs one action on target when run, chosen by type. Each case from 0 to 5 casts target to
 * its own class, so a type and target that don't match throw ClassCastException only when run
 * executes.
 */
package app.player2

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.appsflyer.internal.AFc1iSDK
import com.yandex.passport.internal.ui.social.c_2
import t.i_2
import u.e_2
import u.x_2
import viewbinding.NativeAdBinding

class ActionRunnable(
    private val type: Int,
    private val target: Any
) : Runnable {

    override fun run() {
        // Any type other than 0 to 5, including negatives, takes the final branch.
        when (type) {
            0 -> (target as PrepareSynchronouslyCallback).invoke()
            1 -> (target as NativeAdBinding).root.requestLayout()
            2 -> (target as View).let { view ->
                val imm = view.context.getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(view, 0)
            }

            3 -> AFc1iSDK.a(target as AFc1iSDK)
            4 -> (target as c_2).q()?.onBackPressed()
            5 -> (target as i_2).let { imageLoader ->
                val vm = imageLoader.m
                imageLoader.h(vm.h)
            }

            else -> e_2.a((target as x_2.a_2).b)
        }
    }
}
