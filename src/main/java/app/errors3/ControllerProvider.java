/*
 * Supplies a non-null AddAccountClickListener through getController.
 */
package app.errors3;

import com.yandex.passport.internal.usecase.AddAccountClickListener;
import org.jetbrains.annotations.NotNull;

public interface ControllerProvider {
   @NotNull
   AddAccountClickListener getController();
}
