package colorcomponents;

/** The colour's green component, from 0 to 1. */
public final class ColorGreenGetterLambda extends ColorComponentLambda {
    public static final ColorGreenGetterLambda INSTANCE = new ColorGreenGetterLambda();

    private ColorGreenGetterLambda() {
        super(8);
    }
}
