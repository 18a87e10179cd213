// Stand-in for the maker's analytics SDK (not the real SDK).
package io.appmetrica.analytics

data class UserInfo(val userId: String?)
