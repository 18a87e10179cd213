package colorcomponents;

/** The colour's blue component, from 0 to 1. */
public final class ColorBlueGetterLambda extends ColorComponentLambda {
    public static final ColorBlueGetterLambda INSTANCE = new ColorBlueGetterLambda();

    private ColorBlueGetterLambda() {
        super(0);
    }
}
