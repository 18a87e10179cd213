package colorcomponents;

/** The colour with its blue component replaced. */
public final class ColorBlueSetterLambda extends ColorComponentLambda {
    public static final ColorBlueSetterLambda INSTANCE = new ColorBlueSetterLambda();

    private ColorBlueSetterLambda() {
        super(0);
    }
}
