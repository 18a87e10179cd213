/*
 * Gives an ImageView a square layout of RoundaboutConstants.extendedSize with a 12dp margin on
 * every side. Instances are passed wherever an (ImageView) -> Unit function is expected.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutConstants
import dimens.DimenUtils
import layouts.LayoutParamsFactory

internal class AvatarLayoutInitializer(private val paramsFactory: LayoutParamsFactory) : Function1<ImageView, Unit> {

    override fun invoke(v: ImageView) {
        v.layoutParams = paramsFactory.create(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            // The wrap-content sizes passed to create are replaced here by the fixed size.
            width = RoundaboutConstants.extendedSize
            height = RoundaboutConstants.extendedSize
            this.marginStart = DimenUtils.dp(12)
            this.marginEnd = DimenUtils.dp(12)
            val verticalMargin = DimenUtils.dp(12)
            this.topMargin = verticalMargin
            this.bottomMargin = verticalMargin
        }
    }
}
