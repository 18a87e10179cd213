/*
 * Wraps a possibly null bundle, with equality and hash based only on that bundle; a null bundle
 * hashes to 0.
 */
package app.core

import android.os.Bundle

class ExternalOptional<T>(val item: Bundle?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExternalOptional<*>) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "ExternalOptional(item=$item)"
    }
}
