/*
 * Turns the telephony network operator string into a numeric mobile network code, or null when the
 * operator string or its code part is empty.
 */
package io.appmetrica.analytics.locationinternal.impl;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;

public final class MobileNetworkCodeExtractor implements FunctionWithThrowable<TelephonyManager, Integer> {

    @Override
    public final Integer apply(final TelephonyManager telephonyManager) {
        final String numericOperator = telephonyManager.getNetworkOperator();
        // The operator string is MCC (3 digits) followed by MNC
        final String mnc = TextUtils.isEmpty(numericOperator)
            ? null
            : numericOperator.substring(3);

        // Parsing drops leading zeros, e.g. "12305" gives "05" and then 5.
        return TextUtils.isEmpty(mnc) ? null : Integer.parseInt(mnc);
    }
}
