/*
 * Models the entries of a track selection list: a concrete variant, an adaptive choice, a
 * preferred-language placeholder and a disable option. Each subclass defines equals, hashCode and
 * toString by hand over its constructor values. As a result, two items built from equal data
 * compare equal and hash alike.
 */
package player.tracks

import com.google.android.exoplayer2.Format

internal sealed class TrackItem {
    /**
     * These are the defaults used by PreferredVariantItem, which overrides neither, so its title
     * is empty and it is never selected.
     */
    open val title: String = ""
    open val isSelected: Boolean = false

    /**
     * A single fixed track; equality and hash cover all five constructor values, including the
     * Format.
     */
    class VariantItem(
        override val title: String,
        val groupIndex: Int,
        val trackIndex: Int,
        override val isSelected: Boolean,
        val format: Format
    ) : TrackItem() {
        /**
         * Identity is checked first, then type, so an item of another subclass is never equal even
         * when the titles match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VariantItem) return false

            if (title != other.title) return false
            if (groupIndex != other.groupIndex) return false
            if (trackIndex != other.trackIndex) return false
            if (isSelected != other.isSelected) return false
            if (format != other.format) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier hash over the same fields that equals compares, so equal
         * items give equal hashes.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + groupIndex
            result = 31 * result + trackIndex
            result = 31 * result + (if (isSelected) 1 else 0)
            result = 31 * result + format.hashCode()
            return result
        }

        /**
         * toString uses the short names Variant, Adaptive, PreferredTrackVariant and Disable, not
         * the class names.
         */
        override fun toString(): String {
            return "Variant(title=$title, groupIndex=$groupIndex, trackIndex=$trackIndex, selected=$isSelected, format=$format)"
        }
    }

    /**
     * Two null cappingProvider or error values count as equal, and hashCode maps null to 0.
     */
    class AdaptiveItem(
        override val title: String,
        override val isSelected: Boolean,
        val cappingProvider: PresenterProvider?,
        val trackSelectionInitializationError: TrackSelectionInfo?
    ) : TrackItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdaptiveItem) return false

            if (title != other.title) return false
            if (isSelected != other.isSelected) return false
            if (cappingProvider != other.cappingProvider) return false
            if (trackSelectionInitializationError != other.trackSelectionInitializationError) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (if (isSelected) 1 else 0)
            result = 31 * result + (cappingProvider?.hashCode() ?: 0)
            result = 31 * result + (trackSelectionInitializationError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Adaptive(title=$title, selected=$isSelected, cappingProvider=$cappingProvider, trackSelectionInitializationError=$trackSelectionInitializationError)"
        }
    }

    /**
     * Identified only by language; a null language equals another null language and hashes to 0.
     */
    class PreferredVariantItem(
        val language: String?
    ) : TrackItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PreferredVariantItem) return false

            if (language != other.language) return false

            return true
        }

        override fun hashCode(): Int {
            return language?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "PreferredTrackVariant(language=$language)"
        }
    }

    class DisableItem(
        override val title: String,
        override val isSelected: Boolean,
        val isAvailableForSelection: Boolean
    ) : TrackItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DisableItem) return false

            if (title != other.title) return false
            if (isSelected != other.isSelected) return false
            if (isAvailableForSelection != other.isAvailableForSelection) return false

            return true
        }

        /**
         * Example: title "" (hash 0), selected true and not available gives (0*31+1)*31+0 = 31.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (if (isSelected) 1 else 0)
            result = 31 * result + (if (isAvailableForSelection) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "Disable(title=$title, selected=$isSelected, isAvailableForSelection=$isAvailableForSelection)"
        }
    }
}
