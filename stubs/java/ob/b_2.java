// Stands in for a library type under its shrunk name that the tree can't identify; a merged
// callback only hands on a value of its nested type a_2, so neither has members.
package ob;

public final class b_2 {

    private b_2() {
    }

    public interface a_2 {
    }
}
