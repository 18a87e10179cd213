/*
 * Dependency-injection component for the debug panel model: its factory takes the panel's config,
 * and the component exposes the built model.
 */
package com.yandex.rhythm.debug.panel.di

import com.yandex.rhythm.debug.panel.DebugPanelConfig
import debugpanel.DebugPanelModel
import app.di.RootScope
import app.model.ModelSource

@RootScope(isRoot = false)
interface DebugPanelModelComponent: ModelSource<DebugPanelModel> {
    @RootScope.ScopeMarker
    interface Factory {
        fun create(config: DebugPanelConfig): DebugPanelModelComponent
    }

    override val model: DebugPanelModel
}
