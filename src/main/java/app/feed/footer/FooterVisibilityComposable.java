/*
 * Shows the collection grid footer only while the Boolean read from visibleFlow through r0_2.b is
 * true, wrapping a FooterPreviewComposable in AppTheme; when false it emits nothing.
 */
package app.feed.footer;

import app.post3.SwitchCallable;
import app.theme.AppThemeKt;
import app.ui.compat.LazyAction;

import Mi.O_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import u0.r0_2;

public final class FooterVisibilityComposable implements Function2 {
   public final O_2 visibleFlow;
   public final LazyAction collectionGridFooterComponentProps;
   public final SwitchCallable themeStateProvider;

   public FooterVisibilityComposable(O_2 visibleFlow, LazyAction collectionGridFooterComponentProps, SwitchCallable themeStateProvider) {
      this.visibleFlow = visibleFlow;
      this.collectionGridFooterComponentProps = collectionGridFooterComponentProps;
      this.themeStateProvider = themeStateProvider;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      if ((((Number) changed).intValue() & 3) == 2 && $composer.h()) {
         $composer.B();
      } else if ((Boolean) r0_2.b(this.visibleFlow, $composer, 0).getValue()) {
         // A new FooterPreviewComposable is built each time the footer is shown, carrying the same
         // props and theme provider.
         AppThemeKt.AppTheme(false, C0.b_2.c(-1285516625, new FooterPreviewComposable(this.collectionGridFooterComponentProps, this.themeStateProvider), $composer), $composer, 48);
      }

      return Unit.a;
   }
}
