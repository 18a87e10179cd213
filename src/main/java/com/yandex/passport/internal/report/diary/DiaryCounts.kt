package com.yandex.passport.internal.report.diary

/** How often a method was called in a stretch of the diary that is not uploaded yet. */
data class DiaryMethodCount(val name: String?, val count: Int)

/** How often a parameter was recorded in a stretch of the diary, with the method it came with. */
data class DiaryParameterCount(val name: String?, val methodName: String?, val value: String?, val count: Int)
