/*
 * A single check that returns true or false for an index, given an integer path and the list of
 * selected ids.
 */
package app.state;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SelectionValidator {
    boolean validate(int index,
                     @NotNull List<Integer> path,
                     @NotNull List<String> selectedIds);
}
