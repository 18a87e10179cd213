/*
 * Maps a key-value pair to a pair of strings and keeps the key unchanged.
 */
package com.yandex.passport.sloth.url

internal class PairToStringMapper : (Pair<String, Any?>) -> Pair<String, String> {
	internal companion object {
		internal val instance: PairToStringMapper = PairToStringMapper()
	}

	public override fun invoke(pair: Pair<String, Any?>): Pair<String, String> {
		val (k, v) = pair

		// A null value becomes "", so ("n", null) gives ("n", "") and ("n", 5) gives ("n", "5").
		return Pair(
			first = k,
			second = v?.toString().orEmpty()
		)
	}
}
