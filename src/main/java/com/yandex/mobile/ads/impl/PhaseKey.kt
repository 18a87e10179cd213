package com.yandex.mobile.ads.impl

/**
 * Tells apart the runs of one loading phase that go on at the same time (each VAST request is
 * one); a phase is completed under the key that it was started with.
 */
interface PhaseKey
