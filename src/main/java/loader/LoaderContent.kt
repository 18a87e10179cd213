package loader

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The loader shown over content that is still loading (the video page's, while its stream buffers). */
@Composable
fun LoaderContent() {
    CircularProgressIndicator(color = Color.White)
}
