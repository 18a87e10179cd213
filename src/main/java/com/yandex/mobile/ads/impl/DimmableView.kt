package com.yandex.mobile.ads.impl

/** Marks a view that TouchFeedbackHelper dims on touch, as it does text views. */
interface DimmableView
