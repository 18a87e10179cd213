/*
 * Shows a calling app's permission request for an account and routes the user's answer.
 * createViewModel builds an AuthSdkViewModel from the "auth_sdk_properties" argument and the
 * Bundle kept in onCreate. onViewCreated subscribes to that model's state and showActivityEvent.
 * The AuthSdkCallbacks methods redraw the view holder into one of three screens: progress,
 * permissions or error. Cancel, finish and result are not handled here: they are written into an
 * activity-scoped AuthSdkViewModel2, so the host activity can react.
 */
package com.yandex.passport.internal.ui.authsdk

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.business.ui.ClickRouter
import app.business.ui.SecondaryClickRouter
import app.callback.ActionClickListener
import app.callback.TaggedClickListener
import com.yandex.passport.R
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.component.clientChooser
import com.yandex.passport.internal.di.component.personProfileHelper
import com.yandex.passport.internal.di.component.suggestedLanguageUseCase
import com.yandex.passport.internal.network.exception.NetworkException2
import com.yandex.passport.internal.network.requester.ImageLoadingClient
import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.base.BaseViewModelFragment
import com.yandex.passport.legacy.UiUtil
import com.yandex.passport.legacy.lx.Observable
import logging.LogLevel
import logging.Logger
import java.io.IOException

internal class AuthSdkFragment : BaseViewModelFragment<AuthSdkViewModel>(), AuthSdkCallbacks {
    /**
     * Set in onCreateView; requireViewHolder throws while it is still null.
     */
    private var viewHolder: AuthSdkPermissionsView? = null

    /**
     * Lazily taken from the process-wide DI component, first touched when the view holder is
     * built.
     */
    private val imageLoadingClient: ImageLoadingClient by lazy {
        PassportDi.getPassportProcessGlobalComponent().imageLoadingClient
    }

    /**
     * Only hides the menu item; onOptionsItemSelected does not check this flag itself.
     */
    private var disallowAccountChange: Boolean = false

    private var savedState: Bundle? = null

    /**
     * Obtained from the activity's ViewModelStore, so it is shared with the host activity rather
     * than scoped to this fragment.
     */
    private val viewModelDelegate: AuthSdkViewModel2 by lazy {
        ViewModelProvider(requireActivity().viewModelStore, requireActivity().defaultViewModelProviderFactory, requireActivity().defaultViewModelCreationExtras).get(
            AuthSdkViewModel2::class.java)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The !! throws if the base class has not created the view model yet.
        viewModel!!.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bundle.getBoolean returns false when the key is absent, so account change is allowed by
        // default.
        disallowAccountChange = requireArguments().getBoolean("com.yandex.auth.DISALLOW_ACCOUNT_CHANGE")
        // Kept because createViewModel passes it to AuthSdkViewModel, and the framework does not
        // hand that method the saved Bundle.
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.passport_auth_sdk, menu)
        if (disallowAccountChange) {
            menu.findItem(R.id.action_change_account).isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.passport_fragment_sdk_login_redesign, container, false)

        viewHolder = AuthSdkPermissionsView(view, imageLoadingClient)

        // The toolbar is optional in the layout, and only an existing one becomes the action bar;
        // the cast throws if the host is not a BaseActivity.
        if (this.requireViewHolder().toolbar != null) {
            (requireActivity() as BaseActivity).setSupportActionBar(this.requireViewHolder().toolbar)
            (requireActivity() as BaseActivity).displayHomeAsUp()
        }

        this.requireViewHolder().declineButton.setOnClickListener(SecondaryClickRouter(6, this))
        this.requireViewHolder().acceptButton.setOnClickListener(ClickRouter(6, this))
        this.requireViewHolder().retryButton.setOnClickListener(TaggedClickListener(5, this))
        // The safe call leaves the listener unset when the layout has no other-account button.
        this.requireViewHolder().otherAccountButton?.setOnClickListener(ActionClickListener(4, this))
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_change_account) {
            // Returns true for the change-account item only; other items return false so that
            // other handlers can process them.
            viewModel!!.requestAccountChange(true)
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ties the subscriptions to the view, which is recreated
        // separately from the fragment.
        viewModel.state.observeSingle(viewLifecycleOwner, DomikRouteListener(0, this))
        viewModel.showActivityEvent
            .observeSingle(viewLifecycleOwner, FragmentListener(0, this))
    }

    override fun onCancel() {
        // Setting a value on the shared model is how the activity learns of the cancel.
        viewModelDelegate.cancelEvent.value = Unit
    }

    override fun onError(
        errorCode: EventError,
        masterAccount: MasterAccount
    ) {
        val throwable = errorCode.exception
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Auth sdk error", throwable)
        }
        // Every panel is hidden first, so only the error layout stays visible.
        this.requireViewHolder().hideAll()
        this.requireViewHolder().errorLayout.visibility = View.VISIBLE
        // An IOException shows the network message, and a NetworkException2 with one of the two
        // listed messages shows the developer-error text. Any other NetworkException2 message, and
        // every other exception type, shows the generic retry text.
        if (throwable is IOException) {
            this.requireViewHolder().errorText.setText(R.string.passport_error_network)
        } else if (throwable is NetworkException2) {
            // A mismatched app id or fingerprint is an integration error on the calling side
            if (throwable.message == "app_id.not_matched" || throwable.message == "fingerprint.not_matched") {
                this.requireViewHolder().errorText.setText(R.string.passport_error_auth_sdk_developer_error)
            } else {
                this.requireViewHolder().errorText.setText(R.string.passport_am_error_try_again)
            }
        } else {
            this.requireViewHolder().errorText.setText(R.string.passport_am_error_try_again)
        }
    }

    override fun onFinish() {
        viewModelDelegate.finishEvent.value = Unit
    }

    override fun onResult(resultContainer: AuthSdkResultContainer) {
        viewModelDelegate.resultEvent.value = resultContainer
    }

    override fun onAccountReady(account: MasterAccount?) {
        // The account argument is unused: this only swaps to the progress view and shows the
        // dialog, when either exists.
        val vh = this.requireViewHolder()
        vh.hideAll()
        vh.progressView?.visibility = View.VISIBLE
        vh.progressDialog?.show()
    }

    override fun onPermissionsLoaded(
        permissionsResult: ExternalApplicationPermissionsResult,
        selectedAccount: MasterAccount
    ) {
        this.requireViewHolder().hideAll()
        this.requireViewHolder().contentLayout.visibility = View.VISIBLE

        val iconUrl = permissionsResult.iconUrl
        val vh = this.requireViewHolder()
        val vmAuth = viewModel!!
        // The cast yields null when there is no avatar view, and every margin change below is then
        // skipped.
        val params = vh.avatarImage?.layoutParams as ViewGroup.MarginLayoutParams?

        if (!TextUtils.isEmpty(iconUrl)) {
            // The tag records the requested URL, so the callback drops a bitmap whose URL no
            // longer matches the tag. The empty error handler leaves the icon unchanged when
            // loading fails.
            vh.appIcon.tag = iconUrl
            vmAuth.track(Observable(vh.imageLoadingClient.load(iconUrl!!))
                .subscribe(
                    { bitmap -> if (TextUtils.equals(vh.appIcon.tag as String?, iconUrl)) vh.appIcon.setImageBitmap(bitmap) },
                    { }
                ))
            // With an icon, the avatar is shifted right by the dimension; without one, the margin
            // is 0 and the icon is removed from the layout.
            params?.leftMargin = vh.appIcon.context.resources.getDimension(R.dimen.passport_authsdk_avatar_margin_left)
                .toInt()
        } else {
            params?.leftMargin = 0
            vh.appIcon.visibility = View.GONE
        }
        // Reassigning the params makes the view apply the changed margin.
        vh.avatarImage?.layoutParams = params

        val avatarUrl: String? = selectedAccount.avatarUrl
        val vmAuth2 = viewModel!!
        val avatarImage = vh.avatarImage
        // The whole avatar block is skipped when the layout has no avatar view.
        avatarImage?.also {
            if (!TextUtils.isEmpty(avatarUrl)) {
                avatarImage.visibility = View.VISIBLE
                avatarImage.tag = avatarUrl
                vmAuth2.track(
                    Observable(vh.imageLoadingClient.load(avatarUrl!!))
                        .subscribe(
                            { bitmap -> if (TextUtils.equals(avatarImage.tag as String?, avatarUrl)) avatarImage.setImageBitmap(bitmap) },
                            { }
                        )
                )
            } else {
                avatarImage.visibility = View.GONE
            }
        }

        vh.appNameText.text =
            getString(R.string.passport_sdk_ask_access_text_redesign, permissionsResult.title)

        val scopes = permissionsResult.scopes
        val adapter = vh.adapter
        val perms = adapter.permissions
        // Clearing before refilling replaces the list instead of appending. For example, scopes
        // with 2 and 3 permissions give 5 rows, in scope order.
        perms.clear()
        perms.addAll(scopes.map { it.permissions }.flatten())
        adapter.notifyDataSetChanged()

        vh.otherAccountButton?.text = selectedAccount.getPublicName()
        val login: String? = selectedAccount.machineReadableLogin
        // A login of "user" gives the formatted accept text containing it; a null or blank login
        // falls back to the generic allow text.
        vh.acceptButton.text = if (login != null && !login.isBlank()) getString(
            R.string.passport_auth_sdk_accept_button,
            selectedAccount.machineReadableLogin
        ) else getString(R.string.passport_sdk_ask_access_allow_button)

        // The arrow is looked up by theme attribute, with a drawable resource also passed in.
        val downArrow = UiUtil.getThemedDrawable(
            this.requireContext(),
            this.requireContext().theme,
            R.attr.passportIcDownArrow,
            R.drawable.passport_ic_down_arrow_light
        )
        // The arrow goes in the end (right) slot, and the other slots are cleared.
        vh.otherAccountButton?.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            downArrow,
            null
        )
    }

    override fun onEventError(errorCode: EventError) {
        // do nothing
    }

    override fun showProgress(show: Boolean) {
        // do nothing
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): AuthSdkViewModel {
        val arguments = requireArguments()
        // Both the !! and the cast throw if the argument is missing or is not an
        // AuthSdkProperties.
        val authSdkProperties = arguments.getParcelable<Parcelable>("auth_sdk_properties")!! as AuthSdkProperties

        return AuthSdkViewModel(
            component.eventReporter, component.accountsRetriever, component.accountsUpdater,
            component.clientChooser, requireActivity().application, authSdkProperties,
            component.personProfileHelper, component.suggestedLanguageUseCase, savedState
        )
    }

    private fun requireViewHolder(): AuthSdkPermissionsView {
        // Fails fast when a callback or handler touches views before onCreateView has run.
        return viewHolder ?: throw IllegalStateException("Illegal access to viewHolder")
    }
}
