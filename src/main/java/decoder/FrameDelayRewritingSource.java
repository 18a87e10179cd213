package decoder;

import androidx.annotation.NonNull;

import okio.ForwardingSource;
import okio.Source;

/**
 * GIF data with every frame delay below the minimum raised to the default, so animations do not
 * run faster than browsers show them; the rewriting itself is the image loader's.
 */
public final class FrameDelayRewritingSource extends ForwardingSource {
    public FrameDelayRewritingSource(@NonNull Source source) {
        super(new coil.decode.FrameDelayRewritingSource(source));
    }
}
