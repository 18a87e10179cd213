package colorcomponents;

/** The colour with its alpha component replaced. */
public final class ColorAlphaSetterLambda extends ColorComponentLambda {
    public static final ColorAlphaSetterLambda INSTANCE = new ColorAlphaSetterLambda();

    private ColorAlphaSetterLambda() {
        super(24);
    }
}
