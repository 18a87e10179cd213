package app.preview

import androidx.camera.core.SurfaceRequest

/** A texture-backed camera preview: the surface request that it answers with its texture's surface. */
class TexturePreview(@JvmField val playerArguments: SurfaceRequest)
