package app.player2

import android.view.Surface
import android.view.SurfaceControl
import android.view.SurfaceHolder
import com.google.android.exoplayer2.ExoPlayer

/**
 * Контроллер, управляющий поверхностью для рендеринга видео.
 *
 * Создает [SurfaceControl] и передает созданную из него [Surface] в видеокомпонент плеера.
 * При любом изменении [SurfaceHolder] и при освобождении применяет к [SurfaceControl] одну и ту же транзакцию.
 */
class VideoSurfaceController(
    val baseVideoComponent: ExoPlayer.VideoComponent
) : Releasable, ExoPlayer.VideoComponent by baseVideoComponent, SurfaceHolder.Callback {

    /**
     * Zero buffer size: the control starts with no buffer until a transaction sizes it.
     */
    private val surfaceControl =
        SurfaceControl.Builder()
            .setName("VideoSurfaceController")
            .setBufferSize(0, 0)
            .build()

    init {
        // Surface built directly from the SurfaceControl, so the video component draws into this
        // layer rather than a view's surface.
        val surface = Surface(surfaceControl)
        // Hands the surface to the delegated video component at construction, before any holder
        // callback arrives.
        setVideoSurface(surface)
    }

    /**
     * Применяет к [SurfaceControl] транзакцию, которая сбрасывает размер буфера,
     * отсоединяет его от родителя и скрывает.
     */
    private fun updateSurfaceLayout() {
        SurfaceControl.Transaction().apply {
            setBufferSize(surfaceControl, 0, 0)
            // Reparenting to null detaches the layer from any hierarchy, so it is not composited
            // anywhere.
            reparent(surfaceControl, null)
            setVisibility(surfaceControl, false)
        }.apply()
    }

    override fun release() {
        // Transaction runs before release, while the SurfaceControl is still valid to reference.
        updateSurfaceLayout()
        surfaceControl.release()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        updateSurfaceLayout()
    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        updateSurfaceLayout()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        updateSurfaceLayout()
    }
}
