/*
 * Kotlin Regex that matches whole strings made only of letters, digits, the characters _=,;.-+ and
 * percent escapes of two hex digits.
 */
package app.core2;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

public final class UrlSafePattern {
    @NotNull
    public static final Regex pattern = new Regex("^(?:[0-9A-Za-z_=,;.\\-+]|%[0-9A-Fa-f]{2})*$");
}
