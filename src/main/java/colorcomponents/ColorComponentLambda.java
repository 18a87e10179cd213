package colorcomponents;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One 8-bit component of an ARGB colour (an Integer), at {@link #shift}: read as a number from 0 to 1,
 * or replaced by one (a Number, rounded to the nearest step and kept within 0 to 1).
 */
public abstract class ColorComponentLambda implements Function1<Object, Object>, Function2<Object, Object, Object> {
    public final int shift;

    protected ColorComponentLambda(int shift) {
        this.shift = shift;
    }

    @Override
    public final Object invoke(Object color) {
        return (((Integer) color >>> shift) & 0xFF) / 255.0;
    }

    @Override
    public final Object invoke(Object color, Object value) {
        long component = Math.round(Math.min(1.0, Math.max(0.0, ((Number) value).doubleValue())) * 255);
        return ((Integer) color & ~(0xFF << shift)) | ((int) component << shift);
    }
}
