package app.feed.footer;

import app.post3.SwitchCallable;
import app.ui.compat.LazyAction;

import G0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import u0.l_2;

/**
 * Re-invokes the collection grid footer with the same arguments, as used to recompose it.
 */
public final class FooterComposableInvoker implements Function2 {
   public final LazyAction collectionGridFooterComponentProps;
   public final SwitchCallable themeStateProvider;
   public final k_2 modifier;
   public final int changed;

   public FooterComposableInvoker(LazyAction collectionGridFooterComponentProps, SwitchCallable themeStateProvider, k_2 modifier, int changed) {
      this.collectionGridFooterComponentProps = collectionGridFooterComponentProps;
      this.themeStateProvider = themeStateProvider;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      l_2 $composer = (l_2) composer;
      // The low bit is forced on before the flags are passed to the footer.
      int updatedChanged = A1.f_2.v(this.changed | 1);
      ContainerSizeProvider.CollectionGridFooter(this.collectionGridFooterComponentProps, this.themeStateProvider, this.modifier, $composer, updatedChanged);
      // Always returns Unit; the composer's flags argument is ignored.
      return Unit.a;
   }
}
