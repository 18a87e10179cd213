// Stands in for a library class under its shrunk name that the tree can't identify; a merged
// callback only calls its one-int action i(int), so only that is declared.
package r6;

public abstract class j_2 {

    public abstract void i(int value);
}
