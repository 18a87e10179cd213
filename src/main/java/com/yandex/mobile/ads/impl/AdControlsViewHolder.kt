/*
 * Holds the views of a video ad's controls skin so binders can reach them through getters. Views
 * are gathered on the mutable Builder through chained setters, and build copies each one into the
 * holder's read-only fields, so later changes to the builder do not reach a holder that is already
 * built. Only the controls container is required. Every other view may be null when the layout
 * lacks it, and callers must check for null before using it.
 */
package com.yandex.mobile.ads.impl

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.monetization.ads.video.playback.view.ExtendedVideoAdControlsContainer

class AdControlsViewHolder private constructor(builder: Builder) {

    /**
     * Each field is read from the builder once, in declaration order, during construction. The
     * holder has no setters, so swapping a view needs a new build.
     */
    private val controlsContainer: ExtendedVideoAdControlsContainer = builder.controlsContainer()
    private val titleView: TextView? = builder.titleView()
    private val mediaView: ImageView? = builder.mediaView()
    /**
     * Star-projected: the holder keeps the media view holder without fixing its two type
     * arguments.
     */
    private val mediaViewHolder: MediaViewHolder<*, *>? = builder.mediaViewHolder()
    private val progressBar: ProgressBar? = builder.progressBar()
    private val skipView: View? = builder.skipView()
    private val ratingView: TextView? = builder.ratingView()
    private val priceView: ImageView? = builder.priceView()
    private val warningView: ImageView? = builder.warningView()
    private val domainView: TextView? = builder.domainView()
    private val closeTextView: TextView? = builder.closeTextView()
    private val faviconView: View? = builder.faviconView()
    private val ctaButtonView: ImageView? = builder.ctaButtonView()
    private val skipTextView: TextView? = builder.skipTextView()
    private val reviewCountView: TextView? = builder.reviewCountView()
    private val soundButtonView: ImageView? = builder.soundButtonView()
    private val videoHintView: TextView? = builder.videoHintView()

    // The second parameter is not used
    constructor(builder: Builder, marker: Int) : this(builder)

    /**
     * This getter never returns null, unlike every other getter here.
     */
    fun controlsContainer(): ExtendedVideoAdControlsContainer = controlsContainer

    fun titleView() = titleView

    fun mediaView() = mediaView

    fun mediaViewHolder() = mediaViewHolder

    fun progressBar() = progressBar

    fun skipView() = skipView

    fun ratingView() = ratingView

    fun priceView() = priceView

    fun warningView() = warningView

    fun domainView() = domainView

    fun closeTextView() = closeTextView

    fun faviconView() = faviconView

    fun skipTextView() = skipTextView

    fun reviewCountView() = reviewCountView

    fun ctaButtonView() = ctaButtonView

    fun soundButtonView() = soundButtonView

    fun videoHintView() = videoHintView

    /**
     * Gathers the views before a holder is built. The container comes through the constructor
     * because a holder cannot exist without it. Every other view starts as null and is set by a
     * method of the same name, whose no-argument overload reads the value back for the holder's
     * constructor.
     */
    class Builder (
        private val controlsContainer: ExtendedVideoAdControlsContainer,
    ) {
        /**
         * All of these are null until set, and the holder takes them as they stand at build time.
         */
        private var titleView: TextView? = null
        private var mediaView: ImageView? = null
        private var mediaViewHolder: MediaViewHolder<*, *>? = null
        private var progressBar: ProgressBar? = null
        private var skipView: View? = null
        private var ratingView: TextView? = null
        private var priceView: ImageView? = null
        private var warningView: ImageView? = null
        private var domainView: TextView? = null
        private var closeTextView: TextView? = null
        private var faviconView: View? = null
        private var skipTextView: TextView? = null
        private var reviewCountView: TextView? = null
        private var ctaButtonView: ImageView? = null
        private var soundButtonView: ImageView? = null
        private var videoHintView: TextView? = null

        fun controlsContainer(): ExtendedVideoAdControlsContainer {
            return controlsContainer
        }

        fun titleView() = titleView

        /**
         * Returns the same builder for chaining. A later call replaces the earlier view, and
         * passing null clears it.
         */
        fun titleView(titleView: TextView?): Builder {
            this.titleView = titleView
            return this
        }

        fun mediaView() = mediaView

        fun mediaView(mediaView: ImageView?): Builder {
            this.mediaView = mediaView
            return this
        }

        fun mediaViewHolder() = mediaViewHolder

        fun mediaViewHolder(mediaViewHolder: MediaViewHolder<*, *>?): Builder {
            this.mediaViewHolder = mediaViewHolder
            return this
        }

        fun progressBar() = progressBar

        fun progressBar(progressBar: ProgressBar?): Builder {
            this.progressBar = progressBar
            return this
        }

        fun skipView() = skipView

        fun skipView(skipView: View?): Builder {
            this.skipView = skipView
            return this
        }

        fun ratingView() = ratingView

        fun ratingView(ratingView: TextView?): Builder {
            this.ratingView = ratingView
            return this
        }

        fun priceView() = priceView

        fun priceView(priceView: ImageView?): Builder {
            this.priceView = priceView
            return this
        }

        fun warningView() = warningView

        fun warningView(warningView: ImageView?): Builder {
            this.warningView = warningView
            return this
        }

        fun domainView() = domainView

        fun domainView(domainView: TextView?): Builder {
            this.domainView = domainView
            return this
        }

        fun closeTextView() = closeTextView

        fun closeTextView(closeTextView: TextView?): Builder {
            this.closeTextView = closeTextView
            return this
        }

        fun faviconView() = faviconView

        fun faviconView(faviconView: View?): Builder {
            this.faviconView = faviconView
            return this
        }

        fun skipTextView() = skipTextView

        fun skipTextView(skipTextView: TextView?): Builder {
            this.skipTextView = skipTextView
            return this
        }

        fun reviewCountView() = reviewCountView

        fun reviewCountView(reviewCountView: TextView?): Builder {
            this.reviewCountView = reviewCountView
            return this
        }

        fun ctaButtonView() = ctaButtonView

        fun ctaButtonView(ctaButtonView: ImageView?): Builder {
            this.ctaButtonView = ctaButtonView
            return this
        }

        fun soundButtonView() = soundButtonView

        fun soundButtonView(soundButtonView: ImageView?): Builder {
            this.soundButtonView = soundButtonView
            return this
        }

        fun videoHintView() = videoHintView

        fun videoHintView(videoHintView: TextView?): Builder {
            this.videoHintView = videoHintView
            return this
        }

        // The instream skin's views (InstreamControlsBinder's set* calls): those that the holder
        // keeps go to its setters above, the skin's others are kept here.
        private var sponsoredImageView: ImageView? = null
        private var callToActionView: TextView? = null
        private var sponsoredView: TextView? = null
        private var adPositionView: TextView? = null
        private var trademarkIconView: ImageView? = null
        private var trademarkDelimiterView: TextView? = null
        private var timerValueView: TextView? = null
        private var ctaContainer: View? = null
        private var feedbackView: ImageView? = null
        private var warningTextView: TextView? = null

        /**
         * apply returns this builder, so these calls chain like the named setters.
         */
        fun setSponsoredImageView(view: ImageView?) = apply { sponsoredImageView = view }
        /**
         * These set* methods forward to the holder's own setters above. A view given both ways
         * ends up with whichever call came last.
         */
        fun setFaviconView(view: ImageView?) = faviconView(view)
        fun setCallToActionView(view: TextView?) = apply { callToActionView = view }
        /**
         * Fills ctaButtonView, the image view. The text view from setCallToActionView is stored
         * separately.
         */
        fun setInstreamCallToActionView(view: ImageView?) = ctaButtonView(view)
        fun setMuteControl(view: ImageView?) = soundButtonView(view)
        fun setProgressBar(view: ProgressBar?) = progressBar(view)
        fun setSkipControl(view: View?) = skipView(view)
        fun setSponsoredView(view: TextView?) = apply { sponsoredView = view }
        fun setDomainView(view: TextView?) = domainView(view)
        fun setAdPositionView(view: TextView?) = apply { adPositionView = view }
        fun setTrademarkIconView(view: ImageView?) = apply { trademarkIconView = view }
        fun setTrademarkDelimiterView(view: TextView?) = apply { trademarkDelimiterView = view }
        fun setTimerValueView(view: TextView?) = apply { timerValueView = view }
        fun setCtaContainer(view: View?) = apply { ctaContainer = view }
        fun setFeedbackView(view: ImageView?) = apply { feedbackView = view }
        fun setWarningView(view: TextView?) = apply { warningTextView = view }

        /**
         * Each call makes a new holder from the builder's current values, so the builder can be
         * changed and built again without touching earlier holders.
         */
        fun build() = AdControlsViewHolder(this)
    }
}
