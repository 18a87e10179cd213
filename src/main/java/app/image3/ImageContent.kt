package app.image3

import app.image3.size.Constraints
import com.yandex.rhythm.image.error.ImageLoadException
import qh.n_2
import qh.o_2
import u0.l_2

class ImageContent(
        val url: String,
        val onError: (ImageLoadException) -> Unit,
        val onSuccess: ((l_2, Int) -> Unit)?,
        val placeholder: n_2<TelsaNoState, l_2, Int, Unit>?,
        val contentDescription: String?,
        val contentScale: d1.j_2,
        val onRetry: () -> Unit
) : o_2<d0.g_2, Constraints?, l_2, Int, Unit> {

    override fun invoke(BoxWithConstraints: d0.g_2, it: Constraints?, composable: l_2, changed: Int) {
        var i = changed
        // Bits 48 describe the constraints argument. When the caller left them clear, J decides
        // between 32 and 16.
        if ((i and 48) == 0) {
            i = i or (if (composable.J(it)) 32 else 16)
        }
        if ((i and 145) == 144 && composable.h()) {
            composable.B()
        } else {
            // Only the constraints bits (112) are forwarded, so AsyncImage rechecks url and every
            // callback itself.
            AsyncImage(this.url, it, this.onError, this.onSuccess, this.placeholder, this.contentDescription, this.contentScale, this.onRetry, composable, i and 112)
        }
    }
}
