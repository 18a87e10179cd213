/*
 * Draws link-styled text that acts as a button. A press tracker flips a state flag, the flag picks
 * the target color, and the color animates between the normal and pressed values. Clicks go to
 * onClick with no ripple, because indication is null. Padding comes after the click modifier in
 * the chain, so the padded area is inside the touch area.
 */
package app.ui.lambda

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import gesture.onPressChange
import app.theme.LocalTypography
import app.theme.ThemeLocalKey
import app.theme.withAccentColor

/**
 * Clickable text without ripple whose color animates to [textColorPressed] while it is pressed.
 */
@Composable
fun TextLinkButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    textColor: Color = ThemeLocalKey.current.textAndIcons.linkColor,
    textColorPressed: Color = ThemeLocalKey.current.textAndIcons.pressedLinkColor,
    textStyle: TextStyle = LocalTypography.current.body1.withAccentColor()
) {
    // Set while a pointer is held down on the text
    var isPressed by remember { mutableStateOf(false) }
    // The target follows isPressed, so pressing animates toward the pressed color and releasing
    // animates back. Reading .value here makes each animation frame recompose the text with the
    // current color.
    val animatedColor = animateColorAsState(
        targetValue = if (isPressed) textColorPressed else textColor,
        label = "TextLinkColorAnimation"
    ).value
    Text(
        text = text,
        modifier = modifier
            .onPressChange { isPressed = it }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(contentPadding),
        color = animatedColor,
        style = textStyle
    )
}
