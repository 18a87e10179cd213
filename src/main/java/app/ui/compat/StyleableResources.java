/*
 * Holds attribute id arrays in the form Android's styled-attribute lookup takes, where an id's
 * index in its array is the index a TypedArray reader uses, so entries must not be reordered or
 * removed without updating those readers.
 */
package app.ui.compat;

public final class StyleableResources {
    public static final int[] attrIdsA = new int[]{2130968719, 2130970109};
    public static final int[] attrIdsB = new int[]{2130969083, 2130969250};
    public static final int[] attrIdsC = new int[]{2130968845, 2130969113};
    public static final int[] attrIdsD = new int[]{2130969755};
    public static final int[] attrIdsE = new int[]{2130969255, 2130969262, 2130969793};
    public static final int[] attrIdsF = new int[]{2130969692};
    public static final int[] attrIdsG = new int[]{2130968721, 2130968723, 2130968976, 2130969867, 2130970111, 2130970112};
    /**
     * These two reuse the generated R.styleable arrays instead of listing ids.
     */
    public static final int[] ExpandableTextView = com.yandex.rhythm.R.styleable.ExpandableTextView;
    public static final int[] BlurringCoordinatorLayout = com.yandex.rhythm.R.styleable.BlurringCoordinatorLayout;
    public static final int[] attrIdsH = new int[]{16842766, 16843091, 16843092, 16843094, 16843104, 16843296, 2130970067, 2130970068, 2130970069, 2130970070, 2130970071};
}
