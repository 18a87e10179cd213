package app.chooser2;

public final class ChooserAttributes {

    // attribute ids: maximum height, maximum width
    public static final int[] STYLEABLE_ATTRS = {2130969412, 2130969413};

}
