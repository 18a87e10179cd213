package app.json

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.imageeditor.RecordingPath
import com.yandex.attachments.common.model.PaintingModel

/**
 * Turns stored finger paint strokes back into paths and paints. A stroke's path is the string
 * [RecordingPath.toString] wrote: "M x y", "L x y" and "Q cx cy x y" segments one after another.
 * Paints are set up as the finger paint canvas draws its strokes.
 */
object PaintDecoder {

    @JvmStatic
    fun decode(paintings: List<PaintingModel>): List<Pair<RecordingPath, Paint>> =
        paintings.map { decodePath(it.path) to paintOf(it) }

    private fun paintOf(model: PaintingModel): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = model.lineWidth
            color = model.lineColor
            xfermode = if (model.eraser) PorterDuffXfermode(PorterDuff.Mode.CLEAR) else null
        }

    private fun decodePath(data: String): RecordingPath {
        val path = RecordingPath()
        var index = 0
        while (index < data.length) {
            val command = data[index]
            var end = index + 1
            while (end < data.length && data[end] !in COMMANDS) end++
            val values = data.substring(index + 1, end).trim().split(' ').filter { it.isNotEmpty() }.map { it.toFloat() }
            when (command) {
                'M' -> path.moveTo(values[0], values[1])
                'L' -> path.lineTo(values[0], values[1])
                'Q' -> path.quadTo(values[0], values[1], values[2], values[3])
            }
            index = end
        }
        return path
    }

    private const val COMMANDS = "MLQ"
}
