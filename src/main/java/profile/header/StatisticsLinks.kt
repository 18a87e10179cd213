package profile.header

import text.links.SpannableBuilder

/**
 * Writes the header counters one after another, [separatorSpaces] spaces apart; a counter whose
 * type has a click listener on [holder] becomes a link to it.
 */
internal class StatisticsLinks(
    private val statistics: List<ProfileHeader.Statistic>,
    private val separatorSpaces: Int,
    private val holder: ProfileHeaderViewHolder,
) : (SpannableBuilder) -> Unit {

    override fun invoke(builder: SpannableBuilder) {
        statistics.forEachIndexed { index, statistic ->
            if (index > 0) {
                builder.appendText(" ".repeat(separatorSpaces))
            }
            val text = holder.adapter.label(holder.resources, statistic)
            val listener = holder.cache[statistic.type] as? ProfileHeaderViewHolder.StatisticClickListener
            if (listener != null) {
                builder.appendLink(text) { listener.onStatisticClick(statistic.type) }
            } else {
                builder.appendText(text)
            }
        }
    }
}
