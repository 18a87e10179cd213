package colorcomponents;

/** The colour's red component, from 0 to 1. */
public final class ColorRedGetterLambda extends ColorComponentLambda {
    public static final ColorRedGetterLambda INSTANCE = new ColorRedGetterLambda();

    private ColorRedGetterLambda() {
        super(16);
    }
}
