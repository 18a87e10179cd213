/*
 * Five public static int arrays of fixed integer values, grouped by name. Java arrays stay
 * writable even behind final fields, and every reader shares the one copy, so no caller should
 * change an element.
 */
package app.resources;

public final class StyleableIds {
    public static final int[] styleableBadge = {2130969080, 2130969081};
    public static final int[] styleableDisplay = {16842927, 2130968650, 2130968651, 2130969249};
    public static final int[] styleableItems = {2130969943, 2130969945, 2130969947, 2130969948, 2130969949, 2130969950, 2130969951, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969959, 2130969960, 2130969961, 2130969962, 2130969963, 2130969964, 2130969965, 2130969966, 2130969967, 2130969968, 2130969972, 2130969973, 2130969975, 2130969977, 2130969978};
    public static final int[] styleableLayout = {2130969944, 2130969946, 2130969957, 2130969958, 2130969969, 2130969970, 2130969976};
    public static final int[] styleableTheme = {16842927, 16843639};
}
