/*
 * Puts two unrelated actions behind one callable that also serves as a click listener: a favourite
 * toggle for a post page and the decode step of an animated image. Only kind decides the branch
 * and how target and argument are cast, so a mismatched pairing fails with ClassCastException.
 */
package feed.post.ui

import android.graphics.ImageDecoder
import android.view.View
import decoder.AnimatedImageDecoder
import decoder.BufferedImageSource
import decoder.DecodeUtils
import decoder.FrameDelayRewritingSource
import decoder.ImageSource
import feed3.FeedAction
import app.post.PostActionCallbacks
import kotlin.jvm.internal.Ref
import okio.buffer
import viewbinding.PostPagerBinding

/**
 * Runs one of two actions chosen by [kind]: 0 reports the post selection state,
 * any other value decodes an animated image.
 */
internal class DecodeOrSelectAction(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?,
) : () -> Any?, View.OnClickListener {

    /**
     * A click runs the same branch as invoke, and the returned value is discarded.
     */
    override fun onClick(v: View) {
        invoke()
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The button's selection is read at call time, so the sent event carries whatever
                // state the view holds at that moment.
                val selected = (argument as PostPagerBinding).favouriteButton.isSelected
                val callbacks = target as PostActionCallbacks
                callbacks.owner.mviViewActions.sendViewAction(FeedAction.PostFavouriteClick(callbacks.metadata, selected))
                return Unit
            }
            else -> {
                val isSampled = argument as Ref.BooleanRef
                // Handed to HeaderListener, which can store the ImageDecoder here; the finally
                // block closes whatever it holds.
                val imageDecoder = Ref.ObjectRef<ImageDecoder?>()
                val decoder = target as AnimatedImageDecoder
                var imageSource: ImageSource = decoder.source
                // The source is checked for a GIF 87a or 89a header only when the decoder enforces
                // a minimum frame delay; other formats pass through unchanged.
                if (decoder.enforceMinimumFrameDelay) {
                    val bufferedSource = imageSource.source()
                    if (bufferedSource.rangeEquals(0L, DecodeUtils.GIF_HEADER_89A) ||
                        bufferedSource.rangeEquals(0L, DecodeUtils.GIF_HEADER_87A)
                    ) {
                        // GIFs get their frame delays rewritten before decoding.
                        val rewritten = FrameDelayRewritingSource(imageSource.source()).buffer()
                        val context = decoder.options.context
                        imageSource = BufferedImageSource(rewritten, { context.cacheDir }, null)
                    }
                }
                // The finally block closes both the decoder and the source even when decoding
                // throws.
                try {
                    return ImageDecoder.decodeDrawable(
                        decoder.toImageDecoderSource(imageSource),
                        AnimatedImageDecoder.HeaderListener(imageDecoder, decoder, isSampled),
                    )
                } finally {
                    imageDecoder.element?.close()
                    imageSource.close()
                }
            }
        }
    }
}
