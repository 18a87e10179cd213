package com.yandex.mobile.ads.impl

/** The native ad response's data provider that NativeAdReportDataProvider2 holds (no file calls a member of it). */
internal class NativeAdResponseDataProvider
