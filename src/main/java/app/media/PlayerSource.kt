package app.media

import android.app.Application
import com.google.android.exoplayer2.DefaultRenderersFactory

/** The renderers a preloaded or played video gets: ExoPlayer's defaults for the app's context. */
class PlayerSource(context: Application) : DefaultRenderersFactory(context)
