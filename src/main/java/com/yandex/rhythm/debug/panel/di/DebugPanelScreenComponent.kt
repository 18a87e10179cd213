/*
 * Screen-level component built from a model component dependency; it exposes the debug panel model
 * for the screen.
 */
package com.yandex.rhythm.debug.panel.di

import debugpanel.DebugPanelModel
import app.di.RootScope

@RootScope(isRoot = false)
interface DebugPanelScreenComponent {
    @RootScope.ScopeMarker
    interface Factory {
        fun create(dependencies: DebugPanelModelComponent): DebugPanelScreenComponent
    }

    val model: DebugPanelModel
}
