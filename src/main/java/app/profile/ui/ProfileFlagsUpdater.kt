/*
 * Sets the presenter's two loading flags, leaving a flag unchanged when its argument is null, and
 * returns a copy of a LoggedIn state that is refreshing while either flag is true. For example,
 * passing false while subscriptions are still loading keeps isRefreshing true.
 */
package app.profile.ui

class ProfileFlagsUpdater(
    private val profileLoading: Boolean?,
    private val subscriptionsLoading: Boolean?,
    private val model: UserProfilePresenter
) :
    (ProfileState.LoggedIn) -> ProfileState.LoggedIn {

    override fun invoke(old: ProfileState.LoggedIn): ProfileState.LoggedIn {
        if (profileLoading != null) {
            model.isProfileLoading = profileLoading
        }
        if (subscriptionsLoading != null) {
            model.isSubscriptionsLoading = subscriptionsLoading
        }
        return old.copy(
            isRefreshing = model.isProfileLoading || model.isSubscriptionsLoading
        )
    }
}
