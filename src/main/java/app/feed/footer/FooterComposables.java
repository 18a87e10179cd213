package app.feed.footer;

import org.jetbrains.annotations.NotNull;

public final class FooterComposables {
   /**
    * Shared composable that draws nothing.
    */
   @NotNull
   public static final C0.a_2 noOpContent = new C0.a_2(-1633436633, ComposableNoOp.INSTANCE, false);
}
