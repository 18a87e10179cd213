/*
 * Receives app bar notices: attach, detach, index changes, and inset style changes with an animate
 * flag.
 */
package ui.blur;

import org.jetbrains.annotations.NotNull;

import androidx.core.graphics.Insets;

public interface AppBarCallback {
    void onAttach();
    void onDetach();
    void onIndexChanged(int index);
    void onStyleChanged(@NotNull Insets style, boolean animate);
}
