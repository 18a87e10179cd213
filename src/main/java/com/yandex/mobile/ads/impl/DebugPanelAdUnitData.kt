package com.yandex.mobile.ads.impl

/** One ad unit entry of the debug panel. */
internal class DebugPanelAdUnitData
