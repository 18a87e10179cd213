/*
 * Holds the two image-state contents used by AsyncImage, both built once as object-level values.
 * The placeholder draws an icon over a shape filled with the theme background. The error view
 * hands IconButton a retry reference bound to the image scope.
 */
package app.ui.player

import N0.T_2
import N0.Y_2
import app.image3.AsyncImageScope
import app.theme.AppColors
import app.theme.ThemeLocalKey
import ui.button.IconButton
import app.ui.icon.IconContent
import kotlin.reflect.KFunction0
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Composer

object ImagePlaceholders {
    val placeholderContent =
        C0.a_2(-1646935353, PlaceholderContent, false)
    val errorContent =
        C0.a_2(-1224571419, ErrorContent, false)

    object PlaceholderContent : Function2<Composer, Int, Unit> {
        override fun invoke(composer: Composer, int: Int) {
            // nothing changed and the composer may skip this group
            if ((int and 3) == 2 && composer.h()) {
                composer.B()
                return
            }
            val icon = d1.j_2.a_2.a
            val modifier = G0.k_2.a_2.a
            // Colors are read through ThemeLocalKey.localColors, so the backdrop follows the
            // current AppColors background.
            val color = (composer.C(ThemeLocalKey.localColors) as AppColors).background
            val shape: Y_2 = T_2.a

            // The icon is drawn with flags 384 and a modifier built from the base modifier, the
            // background color and the shape.
            IconContent.drawIcon(
                androidx.compose.foundation.a_2.a(
                    modifier,
                    color.color,
                    shape
                ),
                icon,
                composer,
                384
            )
        }
    }

    object ErrorContent :
        Function3<AsyncImageScope, Composer, Int, Unit> {
        override fun invoke(asyncImageScope: AsyncImageScope, composer: Composer, int: Int) {
            composer.K(1423442962)
            val changed = composer.w(asyncImageScope)
            var remembered: Any? = composer.u()
            // the retry reference is remembered until the scope changes
            if (changed || remembered === Composer.Empty) {
                remembered = asyncImageScope::retry
                composer.n(remembered)
            }
            val retry = remembered as KFunction0<Unit>
            composer.E()
            // The scope's retry reference is IconButton's first argument, so the error view's
            // button is tied to that scope's retry.
            IconButton(
                retry,
                null,
                0,
                composer,
                0
            )
        }
    }
}
