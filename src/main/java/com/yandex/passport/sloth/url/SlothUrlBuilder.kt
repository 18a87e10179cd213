/*
 * Holds the params and a private table that maps each of four https static asset addresses to the
 * same address without its scheme.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.sloth.data.SlothParams

internal class SlothUrlBuilder(
	private val params: SlothParams
) {
	private companion object {
		private val fallbackUrls: Map<String, String> = mapOf(
			Pair(
				first = "https://static.example/react/17.0.2/react-with-dom-and-polyfills.min.js",
				second = "static.example/react/17.0.2/react-with-dom-and-polyfills.min.js"
			),
			Pair(
				first = "https://static.example/s3/passport-static/pwl/_/fonts/brand-headline-multi.woff",
				second = "static.example/s3/passport-static/pwl/fonts/brand-headline-multi.woff"
			),
			Pair(
				first = "https://static.example/s3/home/fonts/ys/1/text-regular.woff2",
				second = "static.example/s3/home/fonts/ys/1/text-regular.woff2"
			),
			Pair(
				first = "https://static.example/s3/home/fonts/ys/1/text-medium.woff2",
				second = "static.example/s3/home/fonts/ys/1/text-medium.woff2"
			)
		)
	}
}
