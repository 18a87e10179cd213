package ui.blur;

import org.jetbrains.annotations.NotNull;

import style.BlurStyle;

/**
 * Receives app bar lifecycle, index and style changes.
 */
public interface AppBarCallback {
    void onAttach();
    void onDetach();
    void onIndexChanged(int index);
    void onStyleChanged(@NotNull BlurStyle style, boolean animate);
}
