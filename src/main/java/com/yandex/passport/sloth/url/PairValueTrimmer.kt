/*
 * Returns a pair's value with leading and trailing whitespace removed, ignoring the key; " ab "
 * becomes "ab".
 */
package com.yandex.passport.sloth.url

internal class PairValueTrimmer : (Pair<String, CharSequence>) -> CharSequence {
	internal companion object {
		internal val instance: PairValueTrimmer = PairValueTrimmer()
	}

	public override fun invoke(pair: Pair<String, CharSequence>): CharSequence {
		val (_, v) = pair

		return v.trim()
	}
}
