/*
 * Contract for a selection component. It is configured with a source, filters, sorting and a
 * listener, is shown or hidden, and follows start, stop, resume, pause and reset callbacks. It
 * also reports or clears the selected items.
 */
package selection;

import items.SelectedItem;

import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public interface SelectionController {

    void setSource(@NotNull FeedConverters source);

    void setFilters(@NotNull Set<? extends SelectionFilter> filters);

    void setSorting(@NotNull LinkedHashSet sorting);

    void setListener(@NotNull ContainerSizeProvider listener);

    void show();

    void hide();

    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onReset();

    @NotNull
    Set<SelectedItem> getSelectedItems();

    void clearSelection();
}
