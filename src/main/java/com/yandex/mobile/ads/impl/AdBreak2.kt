package com.yandex.mobile.ads.impl

/**
 * An instream ad break of a loaded instream ad; each break is its own key, under which its status
 * is kept (AdBreakStatusController).
 */
internal class AdBreak2
