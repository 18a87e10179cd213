/*
 * Inflates the instream video ad controls for the configured design and collects their child views
 * into an AdControlsViewHolder. The design only selects which skin layout is inflated. After that,
 * both skins go through the same lookup by id, so the holder is only as complete as the chosen
 * layout.
 */
package com.yandex.mobile.ads.impl

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.monetization.ads.instream.view.InstreamMuteView
import com.monetization.ads.video.playback.view.ExtendedVideoAdControlsContainer
import com.yandex.mobile.ads.R

internal class InstreamControlsBinder(
    private val design: InstreamDesign
) {
    private val viewInflater = ViewInflater<ExtendedVideoAdControlsContainer>()

    fun createControls(context: Context, rootView: ViewGroup): AdControlsViewHolder? {
        // The when has no else branch, so adding a constant to InstreamDesign will not compile
        // until it is mapped to a skin layout here.
        val layout = when(design) {
            InstreamDesign.V1 -> R.layout.monetization_ads_internal_instream_skin_v1
            InstreamDesign.V2 -> R.layout.monetization_ads_internal_instream_skin_v2
        }

        // The inflated root is cast to a nullable container. A null result ends the method with
        // null, so callers must handle having no controls.
        val container = ViewInflater.inflateLayout(
            context,
            ExtendedVideoAdControlsContainer::class.java,
            layout,
            rootView
        ) as ExtendedVideoAdControlsContainer?
        if (container == null) {
            return null
        }

        // Each control is found by id inside the inflated container. If a skin lacks one of these
        // ids, findViewById returns null for it, and that null is what the builder receives for
        // the control.
        val adControlsBuilder = AdControlsViewHolder.Builder(container)
            .setSponsoredImageView(container.findViewById<ImageView>(R.id.sponsored_image))
            .setFaviconView(container.findViewById<ImageView>(R.id.favicon))
            .setCallToActionView(container.findViewById<TextView>(R.id.call_to_action))
            .setInstreamCallToActionView(container.findViewById<ImageView>(R.id.instream_call_to_action))
            .setMuteControl(container.findViewById<InstreamMuteView>(R.id.instream_mute))
            .setProgressBar(container.findViewById<ProgressBar>(R.id.instream_progress_display_view))
            .setSkipControl(container.findViewById<View>(R.id.instream_skip))
            .setSponsoredView(container.findViewById<TextView>(R.id.sponsored))
            .setDomainView(container.findViewById<TextView>(R.id.domain))
            .setAdPositionView(container.findViewById<TextView>(R.id.ad_position))
            .setTrademarkIconView(container.findViewById<ImageView>(R.id.trademark_icon))
            .setTrademarkDelimiterView(container.findViewById<TextView>(R.id.trademark_delimiter))
            .setTimerValueView(container.findViewById<TextView>(R.id.timer_value))
            .setCtaContainer(container.findViewById<View>(R.id.instream_cta_container))
            .setFeedbackView(container.findViewById<ImageView>(R.id.feedback))
            .setWarningView(container.findViewById<TextView>(R.id.warning))

        return adControlsBuilder.build()
    }
}
