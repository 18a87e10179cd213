/*
 * Value type for a package name with a min and max version, compared on all three fields so that
 * equal instances hash alike.
 */
package com.yandex.mobile.ads.impl

internal class InstalledPackageInfo(
    private val minVersion: Int,
    private val maxVersion: Int,
    private val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstalledPackageInfo) return false
        if (name != other.name) return false
        if (minVersion != other.minVersion) return false
        return maxVersion == other.maxVersion
    }

    // Combines name, then minVersion, then maxVersion
    override fun hashCode(): Int {
        // For a name hash h, minVersion 1 and maxVersion 2, the result is (h*31+1)*31+2. Int
        // overflow wraps without error.
        var result = name.hashCode()
        result = result * 31 + minVersion
        result = result * 31 + maxVersion
        return result
    }

    override fun toString(): String {
        return "InstalledPackage(name=$name, minVersion=$minVersion, maxVersion=$maxVersion)"
    }
}
