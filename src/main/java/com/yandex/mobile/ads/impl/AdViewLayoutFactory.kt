/*
 * Builds RelativeLayout parameters for an ad view and its close button. Both size helpers convert
 * a dp width and height to pixels and center the view, falling back to wrap-content when no size
 * source is given. The anchor helper pins a square close button to the top-right corner of the ad
 * container and sets its margins by whether the container nearly fills the screen.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout

internal object AdViewLayoutFactory {

    private const val AD_OFFSET = 25F
    private const val CLOSE_BUTTON_SIZE = 64F

    fun createSizedLayoutParams(context: Context, adSizeInfo: AdSizeInfo?): RelativeLayout.LayoutParams =
        if (adSizeInfo != null) {
            val widthDip = adSizeInfo.getWidth().toFloat()
            val heightDip = adSizeInfo.getHeight().toFloat()
            RelativeLayout.LayoutParams(
                DensityUtils.dpToPx(context, widthDip),
                DensityUtils.dpToPx(context, heightDip)
            )
        } else {
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }.apply { addRule(RelativeLayout.CENTER_IN_PARENT) }

    fun createAnchorLayoutParams(
        context: Context,
        anchorView: AdViewContainer,
    ): RelativeLayout.LayoutParams {
        // AD_OFFSET (25 dp) is used as the icon size and CLOSE_BUTTON_SIZE (64 dp) as the side of
        // the square button.
        val closeButtonIconSize = DensityUtils.dpToPx(context, AD_OFFSET)
        val closeButtonWidth = DensityUtils.dpToPx(context, CLOSE_BUTTON_SIZE)
        // Half the button width, so 128 px gives 64.
        val closeButtonMargin = closeButtonWidth shr 1

        val parentParams = anchorView.layoutParams
        val params = RelativeLayout.LayoutParams(closeButtonWidth, closeButtonWidth)
        params.addRule(RelativeLayout.ALIGN_RIGHT, anchorView.id)
        params.addRule(RelativeLayout.ALIGN_TOP, anchorView.id)

        // An axis counts as filled when the container is MATCH_PARENT or when its size plus the
        // icon size reaches the screen size in pixels.
        val isWidth = parentParams.width == ViewGroup.LayoutParams.MATCH_PARENT
        val isFitWidth =
            isWidth || parentParams.width + closeButtonIconSize >= context.resources.displayMetrics.widthPixels
        val isHeight = parentParams.height == ViewGroup.LayoutParams.MATCH_PARENT
        val isFitHeight =
            isHeight || parentParams.height + closeButtonIconSize >= context.resources.displayMetrics.heightPixels
        // When neither axis is filled, the button is pushed outward by half its width so it
        // overhangs the corner. Otherwise the offset is smaller: at density 2 the icon is 50 px
        // and the button 128 px, giving 25 - 39 = -14 instead of -64.
        val margin = if (!isFitWidth && !isFitHeight) {
            -closeButtonMargin
        } else {
            (closeButtonIconSize shr 1) - (closeButtonWidth - closeButtonIconSize) / 2
        }
        // Top and right margins shift the button relative to its ALIGN_TOP and ALIGN_RIGHT
        // anchors.
        params.setMargins(
            0, margin, margin, 0
        )

        return params
    }

    fun createAdResponseLayoutParams(context: Context, adResponse: AdResponse<*>?): RelativeLayout.LayoutParams =
        if (adResponse != null) {
            val widthDip = adResponse.widthDp.toFloat()
            val heightDip = adResponse.heightDp.toFloat()
            RelativeLayout.LayoutParams(
                DensityUtils.dpToPx(context, widthDip),
                DensityUtils.dpToPx(context, heightDip)
            )
        } else {
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }.apply { addRule(RelativeLayout.CENTER_IN_PARENT) }
}
