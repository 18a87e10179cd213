package colorcomponents;

/** The colour's alpha component, from 0 to 1. */
public final class ColorAlphaGetterLambda extends ColorComponentLambda {
    public static final ColorAlphaGetterLambda INSTANCE = new ColorAlphaGetterLambda();

    private ColorAlphaGetterLambda() {
        super(24);
    }
}
