package com.yandex.mobile.ads.impl

/** Handles an ad event URL after it is tracked (UrlTrackingExecutor.reportEvent); no member is called yet. */
interface EventHandler

/** The [EventHandler] of an ad response's event (UrlTrackingExecutor.reportAdResponse). */
interface AdResponseHandler : EventHandler

/** The [EventHandler] of an ad's target URL (AdUrlHandler); no member is called yet. */
interface TargetUrlHandler : EventHandler
