/*
 * Renders CollectionGridFooter with the captured props and theme provider, unless changed & 3
 * equals 2 and $composer.h() is true, in which case it calls $composer.B() instead;
 * FooterVisibilityComposable passes it into AppTheme.
 */
package app.feed.footer;

import app.post3.SwitchCallable;
import app.ui.compat.LazyAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class FooterPreviewComposable implements Function2 {
   public final LazyAction collectionGridFooterComponentProps;
   public final SwitchCallable themeStateProvider;

   public FooterPreviewComposable(LazyAction collectionGridFooterComponentProps, SwitchCallable themeStateProvider) {
      this.collectionGridFooterComponentProps = collectionGridFooterComponentProps;
      this.themeStateProvider = themeStateProvider;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      if ((((Number) changed).intValue() & 3) == 2 && $composer.h()) {
         $composer.B();
      } else {
         // Passes a null modifier and 0 for the flags every time, whatever flags this lambda was
         // given.
         ContainerSizeProvider.CollectionGridFooter(this.collectionGridFooterComponentProps, this.themeStateProvider, null, $composer, 0);
      }

      return Unit.a;
   }
}
