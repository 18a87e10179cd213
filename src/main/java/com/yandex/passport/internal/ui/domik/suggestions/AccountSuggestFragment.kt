/*
 * Shows the accounts suggested during registration and lets the user either pick one or keep
 * registering. onCreate reads the AccountSuggestResult from the arguments. onViewCreated then
 * chooses between two states: an empty message or a RecyclerView of accounts, along with which
 * add-account button and which mailing checkbox appear. Tapping a row sends the account and a
 * RegTrack to the view model. Either add-account button routes registration through regRouter
 * instead. Both paths build the track in createRegTrack, which reads the checkbox state, so
 * onViewCreated must have run before any click.
 */
package com.yandex.passport.internal.ui.domik.suggestions

import android.os.Bundle
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.yandex.passport.R
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.SocialProvider
import com.yandex.passport.common.resources.DrawableResource
import com.yandex.passport.common.resources.StringResource
import com.yandex.passport.common.util.AppContextProvider
import com.yandex.passport.internal.analytics.ScreenResult as AnalyticsEvents2
import com.yandex.passport.internal.analytics.AuthAnalyticsReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.requester.ImageLoadingClient
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.legacy.UiUtil
import com.yandex.passport.legacy.lx.Cancelable
import com.yandex.passport.legacy.lx.Observable
import de.hdodenhof.circleimageview.CircleImageView

internal class AccountSuggestFragment : BaseDomikFragment<BaseDomikViewModel, BaseTrack>() {

    /**
     * Set in onCreate from the arguments. Read by onViewCreated, reportScreenShown and routing, so
     * any access before onCreate throws.
     */
    lateinit var suggestedAccounts: AccountSuggestResult
    lateinit var recycler: RecyclerView
    /**
     * Taken from the global component in onCreate. The adapter uses it to load avatars and hands
     * it to each SuggestionAvatarHolder.
     */
    lateinit var imageLoadingClient: ImageLoadingClient
    /**
     * Assigned in onViewCreated. createRegTrack turns its visibility and checked state into the
     * mailing status.
     */
    lateinit var checkBoxUnsubscribeMailing: CheckBox

    override fun shouldHandleError(errorCode: String): Boolean {
        return false
    }

    /**
     * onNotMyAccountClick and the row click listener cast viewModel to
     * AccountSuggestionsViewModel, so this factory must return that type.
     */
    override fun createViewModel(component: PassportProcessGlobalComponent): BaseViewModel {
        return domikComponent.newAccountSuggestionsViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The !! throws if the arguments bundle lacks a parcelable under this key, so the fragment
        // can't start without it.
        suggestedAccounts = requireArguments().getParcelable("suggested_accounts")!!

        imageLoadingClient = PassportDi.getPassportProcessGlobalComponent().imageLoadingClient
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated layout must contain every view looked up with !! in onViewCreated; only
        // space_top may be missing.
        return inflater.inflate(domikComponent.domikDesignProvider.accountSuggestions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler = view.findViewById<RecyclerView>(R.id.recycler)!!

        val textMessage = view.findViewById<TextView>(R.id.text_message)
        // Nullable lookup, so every later use goes through ?. and a layout without this Space
        // still works.
        val spaceTop = view.findViewById<Space?>(R.id.space_top)
        val buttonOtherAccountMultipleMode = view.findViewById<View>(R.id.button_other_account_multiple_mode)

        view.findViewById<TextView>(R.id.text_add_account)!!.setText(R.string.passport_account_suggest_create_account)

        // The track must be a RegTrack, otherwise the cast throws ClassCastException.
        val domikTrack = track as RegTrack

        val accountSource = suggestedAccounts.accountSources

        val isVkcId = accountSource.contains(AccountSuggestResult.AccountSource.PORTAL)
        val isBorn = accountSource.contains(AccountSuggestResult.AccountSource.NEO_PHONISH)
        val isLiteAllowed = domikTrack.properties.filter.includes(AccountType.LITE)
        val isGdpr = domikTrack.regOrigin == RegTrack.RegOrigin.TURBO_AUTH_AUTH || domikTrack.regOrigin == RegTrack.RegOrigin.TURBO_AUTH_REG
        // Example: with origin TURBO_AUTH_REG the button is hidden whatever the sources are. With
        // another origin, sources containing only NEO_PHONISH and a filter without LITE give
        // false, while sources containing PORTAL give true.
        val showAddAccountButton = !isGdpr && ((isBorn && isLiteAllowed) || isVkcId)
        // In the empty state nextButton acts as the add-account button. In the list state the
        // separate multiple-mode button does. The same flag governs both, so only one of them can
        // ever be visible.
        if (suggestedAccounts.suggestedAccounts.isEmpty()) {
            textMessage!!.setText(R.string.passport_account_suggest_empty_text)
            recycler.visibility = View.GONE
            nextButton!!.visibility = if (showAddAccountButton) View.VISIBLE else View.GONE
            spaceTop?.visibility = View.VISIBLE
            buttonOtherAccountMultipleMode!!.visibility = View.GONE

        } else {
            textMessage!!.setText(R.string.passport_account_suggest_multiple_text)
            nextButton!!.visibility = View.GONE
            textMessage!!.visibility = View.VISIBLE
            recycler.visibility = View.VISIBLE

            spaceTop?.visibility = View.GONE

            // Without a layout manager the RecyclerView lays out no rows.
            recycler.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext())

            recycler.adapter = AccountAdapter(suggestedAccounts.suggestedAccounts)
            buttonOtherAccountMultipleMode!!.visibility = if (showAddAccountButton) View.VISIBLE else View.GONE
        }


        // Ставим фокус на сообщение
        textMessage?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        textMessage?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)

        // Stores the track's origin on the shared reporter before any event from this screen is
        // reported.
        statefulReporter.regOrigin = domikTrack.regOrigin

        UiUtil.setProgressBarColor(view, R.color.passport_progress_bar)

        // Both buttons share one handler. Each branch above makes at most one of them visible.
        buttonOtherAccountMultipleMode!!.setOnClickListener(View.OnClickListener { onNotMyAccountClick() })
        nextButton!!.setOnClickListener { onNotMyAccountClick() }

        val textLegal = view.findViewById<TextView>(R.id.text_legal)
        checkBoxUnsubscribeMailing = view.findViewById<CheckBox>(R.id.checkbox_unsubscribe_mailing)!!

        // The legal text is hidden once the track records acceptance. The checkbox is shown only
        // while the status is NOT_SHOWED.
        textLegal!!.visibility = if (domikTrack.isLegalAccepted) View.GONE else View.VISIBLE
        checkBoxUnsubscribeMailing.visibility = if (domikTrack.unsubscribeMailing != UnsubscribeMailingStatus.NOT_SHOWED)
            View.GONE else View.VISIBLE

        // This overrides the line above: when the list is non-empty the checkbox is always hidden,
        // so createRegTrack then always yields NOT_SHOWED.
        if (suggestedAccounts.suggestedAccounts.isNotEmpty()) {
            checkBoxUnsubscribeMailing.visibility = View.GONE
        }
    }

    override fun reportScreenShown() {
        // The count is the list size as a string; for example, three suggestions report "3".
        statefulReporter.reportOpenScreen(AuthAnalyticsReporter.AnalyticsScreen.SUGGEST_ACCOUNT, java.util.Collections.singletonMap("count", suggestedAccounts.suggestedAccounts.size.toString()))
    }

    override fun getScreen(): AuthAnalyticsReporter.AnalyticsScreen {
        return AuthAnalyticsReporter.AnalyticsScreen.SUGGEST_ACCOUNT
    }

    /**
     * Reports the registration event and the not-my-account result, then routes registration with
     * a track carrying the mailing status. The trailing lambda passed to routeRegistration reports
     * an EventError with "no auth methods" through onEventError.
     */
    fun onNotMyAccountClick() {
        statefulReporter.reportEvent(
            AuthAnalyticsReporter.AnalyticsScreen.SUGGEST_ACCOUNT,
            AuthAnalyticsReporter.AnalyticsEvent.REGISTRATION
        )
        statefulReporter.reportScreenSuccess(AnalyticsEvents2.notMyAccount)
        val regRouter = domikComponent.regRouter
        val domikTrack = createRegTrack()

        regRouter.routeRegistration(domikTrack, suggestedAccounts, (viewModel as AccountSuggestionsViewModel).errorInteraction) {
            onEventError(EventError("no auth methods"))
        }
    }

    /**
     * Maps the checkbox to a status. Hidden gives NOT_SHOWED, visible and checked gives
     * SHOWED_CHECKED, and visible and unchecked gives SHOWED_UNCHECKED. The result is the track
     * returned by withUnsubscribeMailing. It needs checkBoxUnsubscribeMailing to be assigned, so
     * it must not run before onViewCreated.
     */
    fun createRegTrack(): RegTrack {
        val domikTrack = (track as RegTrack)
        var status: UnsubscribeMailingStatus
        if (checkBoxUnsubscribeMailing.visibility != View.VISIBLE) {
            status = UnsubscribeMailingStatus.NOT_SHOWED
        } else {
            if (checkBoxUnsubscribeMailing.isChecked) {
                status = UnsubscribeMailingStatus.SHOWED_CHECKED
            } else {
                status = UnsubscribeMailingStatus.SHOWED_UNCHECKED
            }
        }
        return domikTrack.withUnsubscribeMailing(status)
    }

    /**
     * Binds the fixed list of suggested accounts. Row views come from passport_item_account, and
     * row taps are handled in AccountViewHolder.
     */
    inner class AccountAdapter(
        val items: List<AccountSuggestResult.SuggestedAccount>,
    ) : RecyclerView.Adapter<AccountViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.passport_item_account, parent, false)
            return AccountViewHolder(view)
        }

        override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
            val suggestedAccount = items[position]
            // The holder keeps the bound account so its click listener knows which account the row
            // shows.
            holder.suggestedAccount = suggestedAccount

            val displayName = suggestedAccount.primaryDisplayName
            holder.primaryName.text = displayName
            // Uses secondaryDisplayName when it is non-null. Otherwise, type 6 shows the
            // provider's name string, or null when there is no provider, and every other type
            // shows the login.
            holder.secondaryName.text = run {
                val loginSchemeType = suggestedAccount.loginSchemeType
                val socialProvider = suggestedAccount.socialProvider
                // Social accounts (type 6) show the provider name
                suggestedAccount.secondaryDisplayName ?: if (loginSchemeType == 6) {
                    if (socialProvider != null) {
                        val nameRes = when (socialProvider) {
                            SocialProvider.VKONTAKTE -> R.string.passport_am_social_vk
                            SocialProvider.FACEBOOK -> R.string.passport_am_social_fb
                            SocialProvider.TWITTER -> R.string.passport_am_social_twitter
                            SocialProvider.ODNOKLASSNIKI -> R.string.passport_am_social_ok
                            SocialProvider.MAILRU -> R.string.passport_am_social_mailru
                            SocialProvider.GOOGLE -> R.string.passport_am_social_google
                            SocialProvider.ESIA -> R.string.passport_am_social_esia
                            else -> -1
                        }
                        StringResource.getString(nameRes)
                    } else {
                        null
                    }
                } else {
                    suggestedAccount.login
                }
            }
            // Rows are recycled, so the previous avatar load is cancelled first. Otherwise a slow
            // earlier request could paint another account's bitmap into this row.
            holder.avatarRequest?.cancel()
            // The placeholder stays until the bitmap arrives, and also if the load fails, since
            // the error callback does nothing.
            holder.avatar.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.passport_next_avatar_placeholder,
                    requireContext().theme,
                )
            )
            val avatarBackground = holder.avatarHolder.avatarBackground
            // A null background when hasPlus is false clears the plus background that a recycled
            // row may still carry.
            ViewCompat.setBackground(
                avatarBackground,
                if (suggestedAccount.hasPlus) {
                    VectorDrawableCompat.create(
                        avatarBackground.resources,
                        R.drawable.passport_ic_plus,
                        avatarBackground.context.theme,
                    )
                } else {
                    null
                }
            )
            // The returned Cancelable is kept on the holder so the next bind of this row can
            // cancel it.
            holder.avatarRequest = Observable(imageLoadingClient.load(suggestedAccount.avatarUrl))
                .subscribe(
                    { bitmap -> holder.avatar.setImageBitmap(bitmap) },
                    { }
                )

            // Maps the provider to its drawable id; the else case gives -1. A non-positive id, or
            // an exception inside runCatching, yields null. A null provider also yields null.
            val socialResource = suggestedAccount.socialProvider?.let { socialProvider ->
                val iconRes = when (socialProvider) {
                    SocialProvider.VKONTAKTE -> R.drawable.passport_social_roundabout_vk
                    SocialProvider.FACEBOOK -> R.drawable.passport_social_roundabout_fb
                    SocialProvider.TWITTER -> R.drawable.passport_social_roundabout_twitter
                    SocialProvider.ODNOKLASSNIKI -> R.drawable.passport_social_roundabout_ok
                    SocialProvider.MAILRU -> R.drawable.passport_social_roundabout_mail
                    SocialProvider.GOOGLE -> R.drawable.passport_social_roundabout_google
                    SocialProvider.ESIA -> R.drawable.passport_social_roundabout_esia
                    else -> -1
                }
                runCatching {
                    if (iconRes > 0) {
                        DrawableResource(id = iconRes).also {
                            DrawableResource.getDrawable(AppContextProvider.get(), iconRes)
                        }
                    } else {
                        null
                    }
                }.getOrNull()
            }

            // A null resource clears the icon, which recycled rows need when the new account has
            // no provider.
            holder.socialIcon.setImageDrawable(
                socialResource?.let { DrawableResource.getDrawable(AppContextProvider.get(), it.id) }
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Looks up the row's views once when the holder is created. Every bind reuses them.
     */
    inner class AccountViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val avatar: CircleImageView = item.findViewById<CircleImageView>(R.id.image_avatar)!!
        val primaryName: TextView = item.findViewById<TextView>(R.id.text_primary_display_name)!!
        val secondaryName: TextView = item.findViewById<TextView>(R.id.text_secondary_display_name)!!
        val socialIcon: ImageView = item.findViewById<ImageView>(R.id.image_social)!!
        /**
         * Wraps the plus-background view; onBindViewHolder reads its avatarBackground.
         */
        val avatarHolder = SuggestionAvatarHolder(
            imageAvatar = item.findViewById<ImageView>(R.id.image_avatar)!!,
            imageAvatarPlusBackground = item.findViewById<View>(R.id.image_avatar_background)!!,
            imageLoadingClient = imageLoadingClient,
        )
        /**
         * Set on each bind. It stays null until the first bind, so a tap before binding does
         * nothing.
         */
        var suggestedAccount: AccountSuggestResult.SuggestedAccount? = null

        /**
         * The avatar load in flight for this row, cancelled at the next bind.
         */
        var avatarRequest: Cancelable? = null

        init {
            // The tap passes a fresh RegTrack from createRegTrack, with the current mailing
            // status, together with the row's account to the view model.
            item.setOnClickListener {
                suggestedAccount?.let { account ->
                    (viewModel as AccountSuggestionsViewModel).onAccountSelected(createRegTrack(), account)
                }
            }
        }
    }

    companion object {
        @Suppress("unused")
        val className: String = AccountSuggestFragment::class.java.canonicalName!!
    }
}
