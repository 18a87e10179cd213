/*
 * Stores a DomikLoginHelper, a DomikErrors and a TotpListener, each assigned once in the
 * constructor. The class adds no methods to BaseInteraction.
 */
package com.yandex.passport.internal.interaction;

import androidx.annotation.NonNull;

import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.internal.ui.domik.totp.TotpListener;

public final class TotpInteraction extends BaseInteraction {
    @NonNull
    public final DomikLoginHelper accountHelper;

    @NonNull
    public final DomikErrors domikController;

    @NonNull
    public final TotpListener totpListener;

    /**
     * The DomikErrors argument is kept under the field name domikController.
     */
    public TotpInteraction(@NonNull DomikLoginHelper accountHelper, @NonNull DomikErrors domikErrors, @NonNull TotpListener totpListener) {
        this.accountHelper = accountHelper;
        this.domikController = domikErrors;
        this.totpListener = totpListener;
    }
}
