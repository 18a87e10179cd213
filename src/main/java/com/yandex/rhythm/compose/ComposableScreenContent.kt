package com.yandex.rhythm.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation2.NavigationContent
import app.navigation2.RouteScreen

/**
 * Content of the NavHost destination of [screen]: [content] drawn from the entry's arguments, or
 * from the screen's own when the entry has none. [fragment] hosts the NavHost.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ComposableScreenContent(
    screen: RouteScreen,
    content: NavigationContent<*>,
    fragment: ComposeFragment,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
    content.ContentFromBundle(entry.arguments ?: screen.args, {}, {})
}
