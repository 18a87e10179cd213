// Stands in for the maker's pulse library (not available): its hex-encoding table; only the
// members the app calls.
package com.yandex.pulse.utils;

/** The lower-case hex digits, indexed by value. */
public final class HexDigits {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private HexDigits() {
    }
}
