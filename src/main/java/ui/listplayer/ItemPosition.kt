/*
 * Locates a slide by its list item and slider index, and carries that item's slide count;
 * ListVideoPlayerManager keys a sorted map by it.
 */
package ui.listplayer

class ItemPosition internal constructor(
    val listPosition: Int,
    val sliderPosition: Int,
    val slides: Int
) : Comparable<ItemPosition> {

    /**
     * Orders by listPosition, then sliderPosition; slides is ignored, so (3,1,2) and (3,1,5)
     * compare as 0 although equals and hashCode tell them apart.
     */
    override fun compareTo(other: ItemPosition): Int {
        val byListPosition = compareValues(listPosition, other.listPosition)
        return if (byListPosition != 0) byListPosition else compareValues(sliderPosition, other.sliderPosition)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemPosition) return false

        if (listPosition != other.listPosition) return false
        if (sliderPosition != other.sliderPosition) return false
        if (slides != other.slides) return false

        return true
    }

    override fun hashCode(): Int {
        var result = listPosition
        result = 31 * result + sliderPosition
        result = 31 * result + slides
        return result
    }

    override fun toString(): String {
        return "ItemPosition(" +
                "listPosition=$listPosition, " +
                "sliderPosition=$sliderPosition, " +
                "slides=$slides)"
    }
}
