/*
 * Composable body that draws nothing: when changed & 3 equals 2 (e.g. changed 6) and the composer
 * is skipping, it skips to the group end; it always returns Unit.
 */
package app.feed.footer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ComposableNoOp implements Function2 {
   public static final ComposableNoOp INSTANCE = new ComposableNoOp();

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      if ((((Number) changed).intValue() & 3) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
