/*
 * Turns an account type into a lowercase string through one shared instance.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.sloth.command.data.AccountType

internal class AccountTypeNameMapper : (AccountType) -> String {
	internal companion object {
		internal val instance: AccountTypeNameMapper = AccountTypeNameMapper()
	}

	public override fun invoke(type: AccountType): String {
		// With no else branch, every AccountType value needs its own case here; NORMAL is the only
		// case whose string differs from its lowercased constant name.
		return when (type) {
			AccountType.LITE -> "lite"
			AccountType.SOCIAL -> "social"
			AccountType.PDD -> "pdd"
			AccountType.PHONE -> "phone"
			AccountType.MAIL -> "mail"
			AccountType.MUSIC_PHONISH -> "music_phonish"
			AccountType.CHILDREN -> "children"
			AccountType.NORMAL -> "yandex"
		}

	}
}
