package colorcomponents;

/** The colour with its red component replaced. */
public final class ColorRedSetterLambda extends ColorComponentLambda {
    public static final ColorRedSetterLambda INSTANCE = new ColorRedSetterLambda();

    private ColorRedSetterLambda() {
        super(16);
    }
}
