// Stand-in for the maker's list-player SDK (not available): only the members the app calls, doing the plain work.
package providers

/** Gives video data requests the signed-in account. */
interface AccountProvider

/** The account provider the list player is built with. */
class AccountProviderImpl : AccountProvider
