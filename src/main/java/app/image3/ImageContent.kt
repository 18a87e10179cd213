/*
 * Holds the arguments of one image request and, when invoked with a receiver and the measured
 * Constraints, calls AsyncImage with them; only the constraints group is computed and passed on,
 * so AsyncImage checks every other argument itself.
 */
package app.image3

import app.image3.size.Constraints
import com.yandex.rhythm.image.error.ImageLoadException
import kotlin.jvm.functions.Function3
import qh.o_2
import androidx.compose.runtime.Composer

class ImageContent(
        val url: String,
        val onError: (ImageLoadException) -> Unit,
        val onSuccess: ((Composer, Int) -> Unit)?,
        val placeholder: Function3<AsyncImageScope, Composer, Int, Unit>?,
        val contentDescription: String?,
        val contentScale: d1.j_2,
        val onRetry: () -> Unit
) : o_2<d0.g_2, Constraints?, Composer, Int, Unit> {

    override fun invoke(BoxWithConstraints: d0.g_2, it: Constraints?, composable: Composer, changed: Int) {
        var i = changed
        if ((i and 48) == 0) {
            i = i or (if (composable.J(it)) 32 else 16)
        }
        // 145 covers bits 0, 4 and 7; a result of 144 means bits 4 and 7 are set and bit 0 is
        // clear.
        if ((i and 145) == 144 && composable.h()) {
            composable.B()
        } else {
            // i and 112 keeps only the constraints group, which sits at the same bits 4-6 in
            // AsyncImage's flags.
            AsyncImage(this.url, it, this.onError, this.onSuccess, this.placeholder, this.contentDescription, this.contentScale, this.onRetry, composable, i and 112)
        }
    }
}
