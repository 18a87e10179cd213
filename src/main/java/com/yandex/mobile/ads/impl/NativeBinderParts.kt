package com.yandex.mobile.ads.impl

// The parts of a native ad's BinderConfiguration that only it names. Nothing builds a
// configuration yet and no member of these parts is called, so each is a bare type.

/** Checks a native ad's assets against the views that it is bound to. */
internal interface NativeValidator

/** The visual block of a native ad: the views that its assets are shown in. */
internal interface NativeVisualBlock

/** Provides the factories that a native ad's parts are built with. */
internal interface NativeAdFactoriesProvider

/** Configures when a native ad's impression is tracked by force: the delegate that its binders share. */
internal typealias ForceImpressionConfigurator = ForceImpressionTrackingDelegate

/** Checks that a native ad's view was rendered. */
internal interface AdViewRenderingValidator

/** The data of a native ad that its binder may add; a configuration may have none. */
internal interface NativeData
