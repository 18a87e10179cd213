package com.yandex.mobile.ads.impl

/** The measurement verification part of an ad response (no member is read here). */
class VerificationInfo
