package com.yandex.mobile.ads.impl

/** Reads a version name such as "7.2.0" into numbers that compare part by part; null when it is not one. */
class VersionNameParser {

    fun parse(versionName: String): VersionName? {
        val parts = versionName.trim().split('.').map { it.toIntOrNull() ?: return null }
        return VersionName(parts)
    }
}

/** A parsed version name; a missing part counts as 0 ("7.2" is "7.2.0"). */
class VersionName(private val parts: List<Int>) : Comparable<VersionName> {

    override fun compareTo(other: VersionName): Int {
        for (i in 0 until maxOf(parts.size, other.parts.size)) {
            val difference = parts.getOrElse(i) { 0 }.compareTo(other.parts.getOrElse(i) { 0 })
            if (difference != 0) return difference
        }
        return 0
    }
}
