/*
 * One shared ComposableLambda wrapping ComposableNoOp, created once at class load with a fixed
 * key.
 */
package app.feed.footer;

import org.jetbrains.annotations.NotNull;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class FooterComposables {
   @NotNull
   public static final ComposableLambda noOpContent = ComposableLambdaKt.composableLambdaInstance(-1633436633, false, ComposableNoOp.INSTANCE);
}
