/*
 * Turns every statistic click in the profile header into a subscriptions-click action on the
 * presenter, whatever the statistic type.
 */
package app.profile.ui

import profile.header.ProfileHeader
import profile.header.ProfileHeaderViewHolder

class SubscriptionsClickListener(
        val presenter: UserProfilePresenter2
) : ProfileHeaderViewHolder.StatisticClickListener {
    override fun onStatisticClick(it: ProfileHeader.StatisticType) {
        presenter.dispatchAction(UserProfileEvent.SubscriptionsClick.INSTANCE)
    }

}
