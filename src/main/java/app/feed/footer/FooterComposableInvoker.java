/*
 * Function2 that calls CollectionGridFooter with the props, theme provider and modifier captured
 * at construction, passing the composer it receives and ignoring its second argument.
 */
package app.feed.footer;

import app.post3.SwitchCallable;
import app.ui.compat.LazyAction;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class FooterComposableInvoker implements Function2 {
   public final LazyAction collectionGridFooterComponentProps;
   public final SwitchCallable themeStateProvider;
   public final Modifier modifier;
   /**
    * Flags captured when built, reused on every invoke.
    */
   public final int changed;

   public FooterComposableInvoker(LazyAction collectionGridFooterComponentProps, SwitchCallable themeStateProvider, Modifier modifier, int changed) {
      this.collectionGridFooterComponentProps = collectionGridFooterComponentProps;
      this.themeStateProvider = themeStateProvider;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      Composer $composer = (Composer) composer;
      // Sets the lowest bit of the stored flags before passing them through A1.f_2.v, e.g. changed
      // 4 becomes 5.
      int updatedChanged = A1.f_2.v(this.changed | 1);
      ContainerSizeProvider.CollectionGridFooter(this.collectionGridFooterComponentProps, this.themeStateProvider, this.modifier, $composer, updatedChanged);
      return Unit.a;
   }
}
