/*
 * Compose UI for one video slot: an existing list player view is hosted inside a Box, and overlays
 * are drawn above it from a SliderVideoState snapshot. The caller owns both the state and the
 * player view. These composables only display them and forward retry and vsid taps to the given
 * callbacks.
 */
package app.ui.player

import com.yandex.rhythm.R
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import loader.LoaderContent
import ru.yandex.video.ui.ListYandexPlayerView

@Composable
fun PlayerScreen(
    state: State<SliderVideoState>,
    playerView: ListYandexPlayerView,
    onRetryClick: () -> Unit,
    onVsidClick : () -> Unit,
    modifier: Modifier = Modifier
) {
    // Reading state.value here subscribes this composable, so each new SliderVideoState recomposes
    // the overlays.
    val videoState = state.value

    // Children are stacked in declaration order, so the loader and the buttons are drawn over the
    // player and centered on it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        PlayerViewHost(
            modifier = Modifier,
            view = playerView,
            videoState = videoState
        )
        // Loading and error are checked separately, so the loader and the retry button can be
        // visible at the same time.
        if (videoState.isLoading) {
            LoaderContent()
        }
        AnimatedVisibility(
            modifier = Modifier,
            visible = videoState.isError,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            RetryButton(onRetryClick = onRetryClick)
        }
        // This reuses the retry icon with a different callback, and it appears without animation,
        // possibly next to the error retry button.
        if (videoState.isVsidButtonVisible) {
            RetryButton(onRetryClick = onVsidClick)
        }
    }
}

@Composable
fun PlayerViewHost(
    videoState: SliderVideoState,
    view: ListYandexPlayerView,
    modifier: Modifier = Modifier
) {
    // The factory hands back the caller's existing view instead of creating one, so the player
    // instance survives recomposition.
    AndroidView(
        modifier = modifier,
        factory = {
            view
        },
        // SliderVideoState carries no mute flag: the list player's volume mutes (PlayerMuteObserver).
        update = {}
    )
}

@Composable
fun RetryButton(onRetryClick: () -> Unit, modifier: Modifier = Modifier) {
    // Clickable comes after the 12dp padding, so only the inner icon area reacts to taps, while
    // the circle clip covers the whole padded bounds.
    Image(
        painter = painterResource(id = R.drawable.ic_round_refresh_24),
        modifier = Modifier
            .clip(CircleShape)
            .padding(12.dp)
            .wrapContentSize()
            .clickable(
                onClick = onRetryClick,
            ),
        contentDescription = null,
        alignment = Alignment.CenterStart
    )
}
