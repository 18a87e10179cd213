/*
 * Maps a BouncerState to a Loading UI state, passing canCancel through unchanged and turning on
 * the background only for a fullscreen account list.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import com.yandex.passport.api.AccountListShowMode;
import com.yandex.passport.internal.properties.AccountListProperties;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.properties.VisualProperties;

public final class FullscreenStateFactory {
    
    public static BouncerUiState.Loading create(BouncerState state, boolean canCancel) {
        AccountListShowMode accountListShowMode;
        LoginProperties loginProperties = state.getLoginProperties();
        // Any missing link among LoginProperties, VisualProperties and AccountListProperties
        // leaves the mode null.
        if (loginProperties != null) {
            VisualProperties visualProperties = loginProperties.visualProperties;
            AccountListProperties accountListProperties;
            if (visualProperties != null && (accountListProperties = visualProperties.accountListProperties) != null) {
                accountListShowMode = accountListProperties.getShowMode();
            } else {
                accountListShowMode = null;
            }
        } else {
            accountListShowMode = null;
        }
        // A null mode or any mode other than FULLSCREEN gives false, so the background shows only
        // when all three properties exist and ask for FULLSCREEN.
        boolean showBackground = accountListShowMode == AccountListShowMode.FULLSCREEN;
        return new BouncerUiState.Loading(canCancel, showBackground);

    }
}
