// Stands in for a library class under its shrunk name that the tree can't identify; a merged
// callback only calls its no-argument action n(), so only that is declared.
package I2;

public abstract class v_2 {

    public abstract void n();
}
