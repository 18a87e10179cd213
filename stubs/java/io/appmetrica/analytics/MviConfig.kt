// Stand-in for the maker's analytics SDK (not the real SDK): startup metrics settings.
package io.appmetrica.analytics

class MviConfig private constructor(val coldStartTimestamp: MviTimestamp) {
    class Builder(private val coldStartTimestamp: MviTimestamp) {
        fun build() = MviConfig(coldStartTimestamp)
    }

    /** Gives the score points a startup metric is scored against. */
    fun interface ScorePointListProvider {
        fun getScorePointList(): List<Any?>
    }

    /** Gives the weights the startup metrics take in the total score. */
    fun interface MetricWeightsProvider {
        fun getMetricWeights(): Map<String, Double>
    }
}
