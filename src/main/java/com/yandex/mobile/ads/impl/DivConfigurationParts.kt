package com.yandex.mobile.ads.impl

import android.content.Context

/** The handlers of a div's tap beacons, long taps, menus, input, state changes and downloads, that the SDK's
 * div logger is built from. */
internal class DivTapBeaconHandler

internal class DivLongTapHandler

internal class DivMenuHandler

internal class DivInputHandler

internal class DivStateHandler

internal class DivDownloadHandler

/** The SDK's div logger: what happens in a div goes to these handlers. */
internal class DivActionHandler(
    val tapBeaconHandler: DivTapBeaconHandler,
    val longTapHandler: DivLongTapHandler,
    val menuHandler: DivMenuHandler,
    val inputHandler: DivInputHandler,
    val stateHandler: DivStateHandler,
    val downloadHandler: DivDownloadHandler,
) : T9.m_2()

/** The SDK's adapter of a div's custom containers (the ads' own views). */
internal class CustomViewAdapter(val context: Context) : T9.CustomContainerViewAdapter

/** The same, as the div configuration of the ads' designs names it. */
internal class DivVariableBinder(val context: Context) : T9.CustomContainerViewAdapter

/** The design that an action shows. */
internal class ActionData(val design: DivKitDesign)
