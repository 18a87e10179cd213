/*
 * Lists the pieces a challenge screen is drawn with: a ProgressSlab loader, a ChallengeViewHolder
 * and a WebCaseController for the web slab, none of which may be null.
 */
package com.yandex.passport.internal.ui.challenge;

import com.yandex.passport.internal.ui.common.ProgressSlab;
import com.yandex.passport.internal.ui.common.web.WebCaseController;

import org.jetbrains.annotations.NotNull;

public interface ChallengeComponent {
    @NotNull
    ProgressSlab getLoader();

    @NotNull
    ChallengeViewHolder getUi();

    @NotNull
    WebCaseController getWebSlab();
}
