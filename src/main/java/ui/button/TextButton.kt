/*
 * Provides text buttons where TextButton and TextButtonDefault pick theme colors and delegate to
 * TextButtonStyled. TextButtonStyled draws an uppercased single-line label on a pill-shaped 48dp
 * background. When enabled is false, it switches to the disabled colors and turns off clicks. Only
 * TextButton sets distinct disabled colors and a ripple color. TextButtonDefault leaves those at
 * TextButtonStyled's defaults.
 */
package ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalTypography
import app.theme.ThemeLocalKey
import app.theme.withAccentColor

/**
 * The enabled argument is passed on, so a disabled button shows its disabled colors.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = TextButtonStyled(
    text = text,
    onClick = onClick,
    contentColor = ThemeLocalKey.current.textAndIcons.inverse,
    backgroundColor = ThemeLocalKey.current.textAndIcons.primary,
    rippleColor = ThemeLocalKey.current.other.ripple,
    modifier = modifier,
    disabledContentColor = ThemeLocalKey.current.textAndIcons.secondary,
    disabledBackgroundColor = ThemeLocalKey.current.control.secondary,
    enabled = enabled,
)

/**
 * As with TextButton, enabled is passed on; no disabled colors or
 * ripple color are set, so both disabled colors fall back to the normal ones.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun TextButtonDefault(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = TextButtonStyled(
    text = text,
    onClick = onClick,
    contentColor = ThemeLocalKey.current.textAndIcons.primary,
    backgroundColor = ThemeLocalKey.current.control.secondary,
    modifier = modifier,
    enabled = enabled,
)

/**
 * The disabled colors default to the normal ones, so a caller that omits them gets a disabled
 * button that looks enabled but ignores clicks. With rippleColor left Unspecified, ripple uses its
 * own default color.
 */
@Composable
fun TextButtonStyled(
    text: String,
    onClick: () -> Unit,
    contentColor: Color,
    backgroundColor: Color,
    modifier: Modifier,
    disabledContentColor: Color = contentColor,
    disabledBackgroundColor: Color = backgroundColor,
    enabled: Boolean,
    rippleColor: Color = Color.Unspecified,
) {
    // Remembered so press and ripple state survive recomposition instead of restarting with a new
    // source.
    val interactionSource = remember { MutableInteractionSource() }
    // 100 percent corners get clamped to half the shorter side, giving fully round ends; at the
    // fixed 48dp height each corner radius is 24dp.
    val shape = RoundedCornerShape(100)
    // uppercase() is locale-invariant. In the modifier chain, background is drawn with the shape
    // before clip, and clip then bounds the ripple. Padding comes after clickable, so the 16dp
    // sides still count as click area. wrapContentHeight centers the single line vertically within
    // the 48dp.
    Text(
        text = text.uppercase(),
        color = if (enabled) contentColor else disabledContentColor,
        style = LocalTypography.current.body1.withAccentColor(),
        modifier =
            modifier
                .height(48.dp)
                .background(if (!enabled) disabledBackgroundColor else backgroundColor, shape)
                .clip(shape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(color = rippleColor),
                    enabled = enabled,
                    onClick = onClick,
                )
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(horizontal = 16.dp),
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}
