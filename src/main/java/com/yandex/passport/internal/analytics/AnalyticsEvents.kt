/*
 * Defines a fixed catalogue of analytics event names as shared instances, grouped by category.
 * Each category class subclasses BaseEvent and usually puts its own dotted prefix in front of the
 * suffix it is given, so AuthEvent.launch carries the name "auth.launch". The named instances live
 * in companion objects and are built when that companion is first touched. Reporters such as
 * NetworkErrorReporter pass them to a tracker together with a parameter map. SystemInfoEvent and
 * CarouselEvent are different: they take the whole name as given and add no prefix.
 */
package com.yandex.passport.internal.analytics

import annotations.Experimental

@Experimental
object AnalyticsEvents {
    /**
     * Root of every event; it holds the final name string that the tracker receives. It overrides
     * neither equals nor hashCode, so two instances built from the same suffix are different
     * objects under ==. To check which event was sent, compare eventName rather than the
     * instances.
     */
    abstract class BaseEvent constructor(
        val eventName: String
    ) {
        /**
         * Declared final so no subclass can change it. String templates and logging therefore
         * print the event name: "$e" for AuthEvent.cancel gives "auth.cancel".
         */
        final override fun toString(): String = eventName
    }

    /**
     * The constructor is public, so callers can build names with suffixes beyond the listed ones;
     * for example, AccountNotAuthorizedEvent("x") is named account_not_authorized.x.
     */
    class AccountNotAuthorizedEvent constructor(suffix: String) : BaseEvent("account_not_authorized.$suffix") {
        companion object {
            /**
             * Each instance is created once, when the companion object is first initialized, and
             * every caller shares it.
             */
            val show = AccountNotAuthorizedEvent("show")
            val dismiss = AccountNotAuthorizedEvent("dismiss")
            val openRelogin = AccountNotAuthorizedEvent("open_relogin")
        }
    }

    /**
     * The name is built as the prefix plus the suffix: ApplinkActivityEvent("start") yields
     * "applink_activity." + "start", that is applink_activity.start.
     */
    class ApplinkActivityEvent constructor(suffix: String) : BaseEvent("applink_activity.$suffix") {
        companion object {
            val start = ApplinkActivityEvent("start")
            val finish = ApplinkActivityEvent("finish")
            val error = ApplinkActivityEvent("error")
        }
    }

    /**
     * The prefix is written into this constructor call and is not inherited. The nested classes
     * below spell out "auth." in their own literals, so changing it here leaves their names as
     * they are.
     */
    class AuthEvent constructor(suffix: String) : BaseEvent("auth.$suffix") {
        companion object {
            val authSuccess = AuthEvent("auth_success")
            val launch = AuthEvent("launch")
            val cancel = AuthEvent("cancel")
            val authFail = AuthEvent("auth_fail")
            val authTry = AuthEvent("auth_try")
            val saveModernAccount = AuthEvent("save_modern_account")
            val returnAccount = AuthEvent("return_account")
        }

        /**
         * Nesting inside AuthEvent only groups the code. The full prefix auth.autologin. is
         * written out here, so showToast is sent as auth.autologin.show_toast.
         */
        class AutologinEvent constructor(suffix: String) : BaseEvent("auth.autologin.$suffix") {
            companion object {
                val showToast = AutologinEvent("show_toast")
                val retryShow = AutologinEvent("retry_show")
                val retryClick = AutologinEvent("retry_click")
                val retryError = AutologinEvent("retry_error")
                val retrySuccess = AutologinEvent("retry_success")
                val callDurationWithSmartlock = AutologinEvent("call_duration_with_smartlock")
            }
        }

        /**
         * Same pattern as AutologinEvent, with its own literal prefix: userCanceled resolves to
         * auth.qr.user_canceled.
         */
        class QrAuthEvent constructor(suffix: String) : BaseEvent("auth.qr.$suffix") {
            companion object {
                val gotCookie = QrAuthEvent("got_cookie")
                val succeeded = QrAuthEvent("succeeded")
                val errorCookie = QrAuthEvent("error_cookie")
                val userCanceled = QrAuthEvent("user_canceled")
            }
        }
    }

    /**
     * Each suffix pairs a step (number or sms) with an outcome, so smsResend becomes
     * bind_phone.sms_resend and numberError becomes bind_phone.number_error.
     */
    class BindPhoneEvent constructor(suffix: String) : BaseEvent("bind_phone.$suffix") {
        companion object {
            val numberStart = BindPhoneEvent("number_start")
            val numberNext = BindPhoneEvent("number_next")
            val numberError = BindPhoneEvent("number_error")
            val smsStart = BindPhoneEvent("sms_start")
            val smsNext = BindPhoneEvent("sms_next")
            val smsError = BindPhoneEvent("sms_error")
            val smsResend = BindPhoneEvent("sms_resend")
            val success = BindPhoneEvent("success")
        }
    }

    /**
     * The suffix becomes the complete name, with no prefix or dot added, so systemInfo's name is
     * exactly the literal below, spaces included.
     */
    class SystemInfoEvent constructor(suffix: String) : BaseEvent(suffix) {
        companion object {
            val systemInfo = SystemInfoEvent("AM_System AM info v4")
        }
    }

    /** The prefix is "current_account."; sent when the app switches its current account. */
    class CurrentAccountEvent constructor(suffix: String) : BaseEvent("current_account.$suffix") {
        companion object {
            val changed = CurrentAccountEvent("changed")
        }
    }

    /**
     * Names take the form sync.<suffix>; for example, getChildrenFailed is sent as
     * sync.get_children_failed.
     */
    class SyncEvent constructor(suffix: String) : BaseEvent("sync.$suffix") {
        companion object {
            val syncFailed = SyncEvent("sync_failed")
            val accountNotFound = SyncEvent("account_not_found")
            val legacyAccountUpgraded = SyncEvent("legacy_account_upgraded")
            val accountRefreshed = SyncEvent("account_refreshed")
            val accountRepaired = SyncEvent("account_repaired")
            val linkageRefreshed = SyncEvent("linkage_refreshed")
            val getUpgradeStatusFailed = SyncEvent("get_upgrade_status_failed")
            val getChildrenFailed = SyncEvent("get_children_failed")
        }
    }

    /**
     * Several members come in pairs whose suffixes differ only in the bootstrap or backup ending,
     * such as sso.send_broadcast_in_bootstrap and sso.send_broadcast_in_backup. Choose the member
     * that matches the path being reported.
     */
    class SsoEvent constructor(suffix: String) : BaseEvent("sso.$suffix") {
        companion object {
            val contentProviderClientError = SsoEvent("content_provider_client_error")
            val isTrustedError = SsoEvent("is_trusted_error")
            val sendBroadcastInBootstrap = SsoEvent("send_broadcast_in_bootstrap")
            val sendBroadcastInBackup = SsoEvent("send_broadcast_in_backup")
            val insertAccountsInBootstrap = SsoEvent("insert_accounts_in_bootstrap")
            val insertAccountsInBackup = SsoEvent("insert_accounts_in_backup")
            val syncAccounts = SsoEvent("sync_accounts")
            val giveAccounts = SsoEvent("give_accounts")
            val fetchAccounts = SsoEvent("fetch_accounts")
            val receiveAccounts = SsoEvent("receive_accounts")
            val insertAccountsFailed = SsoEvent("insert_accounts_failed")
            val insertAccountsStart = SsoEvent("insert_accounts_start")
            val insertAccountsFinish = SsoEvent("insert_accounts_finish")
            val createLastActionAdd = SsoEvent("create_last_action_add")
        }
    }

    /**
     * Names take the form native_to_browser_auth.<suffix>; for example, dialogShown becomes
     * native_to_browser_auth.dialog_shown.
     */
    class NativeToBrowserAuthEvent constructor(suffix: String) : BaseEvent("native_to_browser_auth.$suffix") {
        companion object {
            val dialogShown = NativeToBrowserAuthEvent("dialog_shown")
            val checkboxShown = NativeToBrowserAuthEvent("checkbox_shown")
            val started = NativeToBrowserAuthEvent("started")
            val succeeded = NativeToBrowserAuthEvent("succeeded")
            val canceled = NativeToBrowserAuthEvent("canceled")
            val failed = NativeToBrowserAuthEvent("failed")
        }
    }

    /**
     * Names take the form local.<suffix>; for example, masterTokenCorrupting yields
     * local.master_token_corrupting.
     */
    class LocalEvent constructor(suffix: String) : BaseEvent("local.$suffix") {
        companion object {
            val requestClientToken = LocalEvent("request_client_token")
            val masterTokenCorrupting = LocalEvent("master_token_corrupting")
            val syncedBySso = LocalEvent("synced_by_sso")
            val providerCallPassportProcess = LocalEvent("provider_call_passport_process")
            val bundleIsNullInCallProviderClient = LocalEvent("bundle_is_null_in_call_provider_client")
            val applicationRemoveAccount = LocalEvent("application_remove_account")
        }
    }

    /**
     * The prefix is loginsdk, with no underscore. So error here is loginsdk.error, which is
     * distinct from the error.<suffix> names of ErrorEvent and from the bare error of errorEvent.
     */
    class LoginSdkEvent constructor(suffix: String) : BaseEvent("loginsdk.$suffix") {
        companion object {
            val accept = LoginSdkEvent("accept")
            val decline = LoginSdkEvent("decline")
            val showScopes = LoginSdkEvent("show_scopes")
            val error = LoginSdkEvent("error")
        }
    }

    /**
     * Names take the form payment_auth.<suffix>. nativeOpen and webOpen differ only in their
     * suffix: payment_auth.native_open and payment_auth.web_open.
     */
    class PaymentAuthEvent constructor(suffix: String) : BaseEvent("payment_auth.$suffix") {
        companion object {
            val required = PaymentAuthEvent("required")
            val nativeOpen = PaymentAuthEvent("native_open")
            val webOpen = PaymentAuthEvent("web_open")
            val success = PaymentAuthEvent("success")
        }
    }

    /**
     * Names take the form auth_by_track_id.<suffix>. TrackIdReporter sends cancel from this class,
     * as auth_by_track_id.cancel, with a track_id parameter.
     */
    class AuthByTrackIdEvent constructor(suffix: String) : BaseEvent("auth_by_track_id.$suffix") {
        companion object {
            val start = AuthByTrackIdEvent("start")
            val showAcceptDialog = AuthByTrackIdEvent("show_acept_dialog")
            val userAccepted = AuthByTrackIdEvent("user_accepted")
            val showError = AuthByTrackIdEvent("show_error")
            val showFinishRegistration = AuthByTrackIdEvent("show_finish_registration")
            val cancelFinishRegistration = AuthByTrackIdEvent("cancel_finish_registration")
            val successFinishRegistration = AuthByTrackIdEvent("success_finish_registration")
            val cancel = AuthByTrackIdEvent("cancel")
        }
    }

    /**
     * Names take the form social_application_bind.<suffix>.
     * SocialApplicationBindReporter.reportResult sends result with a status parameter, which gives
     * social_application_bind.result.
     */
    class SocialApplicationBindEvent constructor(suffix: String) : BaseEvent("social_application_bind.$suffix") {
        companion object {
            val start = SocialApplicationBindEvent("start")
            val permissionDeclined = SocialApplicationBindEvent("permission_declined")
            val permissionAccepted = SocialApplicationBindEvent("permission_accepted")
            val accountSelected = SocialApplicationBindEvent("account_selected")
            val relogined = SocialApplicationBindEvent("relogined")
            val browserResult = SocialApplicationBindEvent("browser_result")
            val result = SocialApplicationBindEvent("result")
            val error = SocialApplicationBindEvent("error")
            val cancelled = SocialApplicationBindEvent("cancelled")
        }
    }

    /**
     * These suffixes contain a dot of their own, so each name has three segments: submitError
     * becomes device_auth.submit.error.
     */
    class DeviceAuthEvent constructor(suffix: String) : BaseEvent("device_auth.$suffix") {
        companion object {
            val deviceCodeSuccess = DeviceAuthEvent("device_code.success")
            val deviceCodeError = DeviceAuthEvent("device_code.error")
            val submitSuccess = DeviceAuthEvent("submit.success")
            val submitError = DeviceAuthEvent("submit.error")
            val commitSuccess = DeviceAuthEvent("commit.success")
            val commitError = DeviceAuthEvent("commit.error")
        }
    }

    /**
     * Names take the form social_browser.<suffix>; for example, doubleTapDetected is sent as
     * social_browser.double_tap_detected.
     */
    class SocialBrowserEvent constructor(suffix: String) : BaseEvent("social_browser.$suffix") {
        companion object {
            val dataNull = SocialBrowserEvent("data_null")
            val recreate = SocialBrowserEvent("recreate")
            val browserNotFound = SocialBrowserEvent("browser_not_found")
            val browserOpened = SocialBrowserEvent("browser_opened")
            val openFromBrowser = SocialBrowserEvent("open_from_browser")
            val newIntentEmptyUrl = SocialBrowserEvent("new_intent_empty_url")
            val newIntentSuccess = SocialBrowserEvent("new_intent_success")
            val canceled = SocialBrowserEvent("canceled")
            val doubleTapDetected = SocialBrowserEvent("double_tap_detected")
        }
    }

    /**
     * Names take the form linkage.<suffix>. methodLink and methodCancel resolve to
     * linkage.method_link and linkage.method_cancel.
     */
    class LinkageEvent constructor(suffix: String) : BaseEvent("linkage.$suffix") {
        companion object {
            val checkForLinkage = LinkageEvent("check_for_linkage")
            val methodLink = LinkageEvent("method_link")
            val methodCancel = LinkageEvent("method_cancel")
        }
    }

    /**
     * Like SystemInfoEvent, this takes the full name. The carousel. prefix is written into each
     * literal, so deleteAccount is carousel.delete_account, and any new member must include that
     * prefix itself.
     */
    class CarouselEvent constructor(fullName: String) : BaseEvent(fullName) {
        companion object {
            val deleteAccount = CarouselEvent("carousel.delete_account")
        }
    }

    /**
     * Names take the form diagnostic.<suffix>. This is the largest group; for example,
     * masterTokenDecryptError becomes diagnostic.master_token_decrypt_error.
     */
    class DiagnosticEvent constructor(suffix: String) : BaseEvent("diagnostic.$suffix") {
        companion object {
            val smsScreenClose = DiagnosticEvent("sms_screen_close")
            val credentialManagerResultNull = DiagnosticEvent("credential_manager_result_null")
            val socialRegPortalAccount = DiagnosticEvent("social_reg_portal_account")
            val showFragmentNpe = DiagnosticEvent("show_fragment_npe")
            val authenticatorNull = DiagnosticEvent("authenticator_null")
            val authenticatorFixed = DiagnosticEvent("authenticator_fixed")
            val authenticatorNotFixed = DiagnosticEvent("authenticator_not_fixed")
            val accountUpdatedInsteadOfAdd = DiagnosticEvent("account_updated_instead_of_add")
            val accountFailedToAdd = DiagnosticEvent("account_failed_to_add")
            val accountRecreated = DiagnosticEvent("account_recreated")
            val accountFailedToRecreateOnDelete = DiagnosticEvent("account_failed_to_recreate_on_delete")
            val accountFailedToRecreateOnAdd = DiagnosticEvent("account_failed_to_recreate_on_add")
            val accountCreatedWithSyntheticName = DiagnosticEvent("account_created_with_synthetic_name")
            val domikActivityExtrasNull = DiagnosticEvent("domik_activity_extras_null")
            val sendSessionIdOnlyForMasterToken = DiagnosticEvent("send_session_id_only_for_master_token")
            val sendAllCookiesForMasterToken = DiagnosticEvent("send_all_cookies_for_master_token")
            val sendCookiesSessionIdForMasterToken = DiagnosticEvent("send_cookies_session_id_for_master_token")
            val legacyDatabaseAccess = DiagnosticEvent("legacy_database_access")
            val masterTokenUpdate = DiagnosticEvent("master_token_update")
            val masterTokenDecryptError = DiagnosticEvent("master_token_decrypt_error")
        }
    }

    /**
     * Names take the form web_card_push.<suffix>; for example, badPayload is sent as
     * web_card_push.bad_payload.
     */
    class WebCardPushEvent constructor(suffix: String) : BaseEvent("web_card_push.$suffix") {
        companion object {
            val started = WebCardPushEvent("started")
            val shown = WebCardPushEvent("shown")
            val error = WebCardPushEvent("error")
            val badPayload = WebCardPushEvent("bad_payload")
            val closed = WebCardPushEvent("closed")
            val success = WebCardPushEvent("success")
        }
    }

    /**
     * Names take the form core.<suffix>. accountsRestoration and accountsRestorationResult are
     * separate names: core.accounts_restoration and core.accounts_restoration_result.
     */
    class CoreEvent constructor(suffix: String) : BaseEvent("core.$suffix") {
        companion object {
            val invalidate = CoreEvent("invalidate")
            val pinCreate = CoreEvent("pin_create")
            val pinReset = CoreEvent("pin_reset")
            val activation = CoreEvent("activation")
            val getCodeByToken = CoreEvent("get_code_by_token")
            val announcementSent = CoreEvent("announcement_sent")
            val announcementReceived = CoreEvent("announcement_received")
            val synchronization = CoreEvent("synchronization")
            val stashUpdating = CoreEvent("stash_updating")
            val masterTokenRevoking = CoreEvent("master_token_revoking")
            val masterTokenRemoving = CoreEvent("master_token_removing")
            val accountDowngrading = CoreEvent("account_downgrading")
            val legacyExtraDataUidRemoving = CoreEvent("legacy_extra_data_uid_removing")
            val accountRemoving = CoreEvent("account_removing")
            val accountsRestoration = CoreEvent("accounts_restoration")
            val invalidAuthenticator = CoreEvent("invalid_authenticator")
            val accountCorrupted = CoreEvent("account_corrupted")
            val accountsRetrieval = CoreEvent("accounts_retrieval")
            val accountsRestorationResult = CoreEvent("accounts_restoration_result")
            val accountsCountMismatchAfterRestoration = CoreEvent("accounts_count_mismatch_after_restoration")
            val accountsCountMismatchInRetrieve = CoreEvent("accounts_count_mismatch_in_retrieve")
        }
    }

    /**
     * An anonymous BaseEvent subclass whose name is just error, with no suffix. It belongs to
     * AnalyticsEvents itself, not to ErrorEvent. Its name is the same as ErrorEvent's prefix minus
     * the trailing dot, so it never collides with any ErrorEvent member.
     */
    val errorEvent = object : BaseEvent("error") {}

    /**
     * Names take the form error.<suffix>. NetworkErrorReporter sends backendTemporaryError from
     * this class, which reaches the tracker as error.backend_temporary_error.
     */
    class ErrorEvent constructor(suffix: String) : BaseEvent("error.$suffix") {
        companion object {
            val releaseApplicationWithDebugLibrary = ErrorEvent("release_application_with_debug_library")
            val applicationSignatureMismatch = ErrorEvent("application_signature_mismatch")
            val applicationSignatureCheckingError = ErrorEvent("application_signature_checking_error")
            val selfApplicationTrustedLoadApplicationInfoError = ErrorEvent("self_application_trusted_load_application_info_error")
            val googleApiClientConnection = ErrorEvent("google_api_client_connection")
            val daggerInit = ErrorEvent("dagger_init")
            val releaseApplicationIsNotMinified = ErrorEvent("release_application_is_not_minified")
            val runtimeConfigurationValidatorWarning = ErrorEvent("runtime_configuration_validator_warning")
            val socialAuth = ErrorEvent("social_auth")
            val reloginLegacyAccount = ErrorEvent("relogin_legacy_account")
            val wrongDataInPassportApi = ErrorEvent("wrong_data_in_passport_api")
            val passportJobIntentServiceDequeueWorkError = ErrorEvent("passport_job_intent_service_dequeue_work_error")
            val passportGenericWorkItemCompleteError = ErrorEvent("passport_generic_work_item_complete_error")
            val showUnknownError = ErrorEvent("show_unknown_error")
            val webResourceLoadingError = ErrorEvent("web_resource_loading_error")
            val webNetworkError = ErrorEvent("web_network_error")
            val showError = ErrorEvent("show_error")
            val throwIfInPassportProcessWarning = ErrorEvent("throw_if_in_passport_process_warning")
            val backendTemporaryError = ErrorEvent("backend_temporary_error")
            val revokeTokenFailed = ErrorEvent("revoke_token_failed")
            val revokeTokenException = ErrorEvent("revoke_token_exception")
        }
    }
}
