/*
 * Composable that shows a remote image through ImageWithFallback, with the shared placeholder and
 * error contents and the caller's load and error callbacks. It fills in per-argument change flags,
 * may skip its body, then re-packs the flags in the callee's argument order.
 */
package app.ui.player

import app.image3.ImageWithFallback
import androidx.compose.runtime.Composer

fun AsyncImage(
    imageUrl: String,
    onImageLoaded: Function0<Unit>,
    onError: Function1<Exception, Unit>,
    modifier: G0.k_2,
    composer: Composer,
    i: Int
) {
    val composerImpl = composer.g(1601152952)
    // collect the changed flags of the arguments the caller left undecided
    var i1 = if ((i and 6) == 0) {
        (if (composerImpl.J(imageUrl)) 4 else 2) or i
    } else {
        i
    }
    if ((i and 48) == 0) {
        i1 = i1 or (if (composerImpl.w(onImageLoaded)) 32 else 16)
    }
    if ((i and 384) == 0) {
        i1 = i1 or (if (composerImpl.w(onError)) 256 else 128)
    }
    if ((i and 3072) == 0) {
        i1 = i1 or (if (composerImpl.J(modifier)) 2048 else 1024)
    }
    // 1170 is 2+16+128+1024, the "unchanged" value of all four argument fields, and bit 0 must
    // also be clear; only then is the body skipped.
    if ((i1 and 1171) == 1170 && composerImpl.h()) {
        composerImpl.B()
    } else {
        val icon = d1.j_2.a_2.a
        val i2 = i1 shr 3
        // i2 moves onError's field from 384 to 48 and modifier's from 3072 to 384, and shifting
        // left by 18 moves onImageLoaded's field from 48 into the eighth argument's slot.
        ImageWithFallback(
            imageUrl,
            onError,
            modifier,
            ImagePlaceholders.placeholderContent,
            ImagePlaceholders.errorContent,
            null,
            icon,
            onImageLoaded,
            false,
            composerImpl,
            (i1 and 14) or 1600512 or (i2 and 112) or (i2 and 896) or ((i1 shl 18) and 29360128)
        )
    }
    val d = composerImpl.V()
    if (d != null) {
        // Stores the original arguments with the caller's flags i, not the derived i1.
        d.d = DataUpdate(imageUrl, onImageLoaded, onError, modifier, i)
    }
}
