package com.yandex.passport.internal.ui.authsdk

/**
 * The bottom-sheet form of the auth SDK screen. Only what the app's merged click routers reach is
 * declared: the screen's [viewModel], which its accept and decline buttons drive.
 */
internal interface AuthSdkBottomSheetFragment {

    val viewModel: AuthSdkViewModel
}
