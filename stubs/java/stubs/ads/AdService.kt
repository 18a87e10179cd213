// Stand-in for the ad service that the ads SDK loads native ads from (not the real service, which is
// not rebuilt): it holds the ads that a run puts into it, by ad unit, and answers a load with them;
// a unit that holds none gets no ads (the SDK's stand-in reports that as "no fill").
package stubs.ads

import java.util.concurrent.CopyOnWriteArrayList

/** What one native ad shows: its texts (the image is a plain placeholder). */
data class AdContent(val title: String, val body: String, val domain: String, val callToAction: String)

object AdService {
    private val ads = HashMap<String, List<AdContent>>()
    private val next = HashMap<String, Int>()

    /** Every load seen, as "adUnitId count". */
    val requests = CopyOnWriteArrayList<String>()

    /** The ads that loads for [adUnitId] are answered with, in turn. */
    @Synchronized
    fun put(adUnitId: String, content: List<AdContent>) {
        ads[adUnitId] = content
        next.remove(adUnitId)
    }

    /** Up to [count] of the unit's ads, going on round its list where the last load stopped. */
    @Synchronized
    fun load(adUnitId: String, count: Int): List<AdContent> {
        requests += "$adUnitId $count"
        val list = ads[adUnitId].orEmpty()
        if (list.isEmpty()) return emptyList()
        val start = next[adUnitId] ?: 0
        val loaded = List(minOf(count, list.size)) { list[(start + it) % list.size] }
        next[adUnitId] = (start + loaded.size) % list.size
        return loaded
    }
}
