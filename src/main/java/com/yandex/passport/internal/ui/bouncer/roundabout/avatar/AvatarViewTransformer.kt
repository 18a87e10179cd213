package com.yandex.passport.internal.ui.bouncer.roundabout.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import coil.size.Size
import coil.transform.Transformation
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AvatarItems

/**
 * Marks an avatar by its style: a social account's avatar gets a blue dot at its lower end, a
 * child's a green one; a plain avatar stays as it is.
 */
class AvatarViewTransformer(private val context: Context, private val style: AvatarItems) : Transformation {

    override val cacheKey: String = "roundabout-avatar-style-${style.javaClass.simpleName}"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val color = when (style) {
            is AvatarItems.SocialAvatarStyle -> Color.rgb(0x1E, 0x6F, 0xE0)
            AvatarItems.DefaultAvatarStyle -> Color.rgb(0x2E, 0xA0, 0x43)
            AvatarItems.PlainAvatarStyle -> return input
        }
        val output = input.copy(Bitmap.Config.ARGB_8888, true)
        val radius = minOf(output.width, output.height) / 8f
        Canvas(output).drawCircle(output.width - radius, output.height - radius, radius,
            Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color })
        return output
    }
}
