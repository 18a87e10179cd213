package colorcomponents;

/** The colour with its green component replaced. */
public final class ColorGreenSetterLambda extends ColorComponentLambda {
    public static final ColorGreenSetterLambda INSTANCE = new ColorGreenSetterLambda();

    private ColorGreenSetterLambda() {
        super(8);
    }
}
