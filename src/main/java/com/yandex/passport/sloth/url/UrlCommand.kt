/*
 * Defines a sealed set of commands that mixes stateless singleton objects with three classes
 * carrying a URL, a cancel flag or an error text. The data-carrying classes define equality and
 * hashing over their fields, so equal commands compare and hash alike. Each of them also writes a
 * readable toString.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.url.CommonUrl

internal sealed class UrlCommand {
	internal object BackCommand : UrlCommand()

	internal object ForwardCommand : UrlCommand()

	internal object ReloadCommand : UrlCommand()

	internal class ExternalUrl(
		internal val url: String,
		internal val cancel: Boolean
	) : UrlCommand() {
		public override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ExternalUrl) return false

			if (url != other.url) return false
			if (cancel != other.cancel) return false

			return true
		}

		public override fun hashCode(): Int {
			var result = url.hashCode()
			// Adds the flag as 1 or 0, so the same URL hashes differently per flag: a url hash of
			// 10 gives 311 with cancel true and 310 with false.
			result = 31 * result + if (cancel) 1 else 0
			return result
		}

		public override fun toString(): String {
			return buildString {
				append("ExternalUrl(")
				append("url=")
				// The url is passed through CommonUrl.describe instead of being appended raw, as
				// RedirectUrlCommand also does.
				append(
					CommonUrl.describe(
						url = url
					)
				)
				append(", ")
				append("cancel=")
				append(
					cancel
				)
				append(')')
			}
		}
	}

	internal object CloseCommand : UrlCommand()

	internal class RedirectUrlCommand(
		internal val url: String
	) : UrlCommand() {
		public override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is RedirectUrlCommand) return false

			if (url != other.url) return false

			return true
		}

		public override fun hashCode(): Int {
			var result = url.hashCode()
			return result
		}

		public override fun toString(): String {
			return "RedirectUrlCommand(url=${CommonUrl.describe(url = url)})"
		}
	}

	internal class ShowErrorAndClose(
		internal val error: String?
	) : UrlCommand() {
		public override fun toString(): String {
			return buildString {
				append("ShowErrorAndClose(")
				append("error=")
				// A null error appends the text "null".
				append(
					error
				)
				append(')')
			}
		}

		public override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is ShowErrorAndClose) return false

			if (error != other.error) return false

			return true
		}

		public override fun hashCode(): Int {
			// A null error hashes to 0, which matches equals, where two null errors count as
			// equal.
			val result = error?.hashCode() ?: 0
			return result
		}
	}

	internal object FinishCommand : UrlCommand()
}
