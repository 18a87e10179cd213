package com.yandex.passport.internal.ui.domik.identifier;

import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment2;

/**
 * Declares no members of its own; everything it does comes from BaseDomikFragment2.
 */
public final class IdentifierScreen extends BaseDomikFragment2 {
}
