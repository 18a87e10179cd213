/*
 * Declares callbacks for a view being hidden or shown, plus an isDismissable query.
 */
package ui.text;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ViewVisibilityCallback {
    void onViewHidden(@NotNull View view);
    void onViewShown(@NotNull View view);

    boolean isDismissable();
}
