/*
 * Returns its own mutable list from getSubscriptions rather than a copy, so additions made by
 * callers are kept in this holder.
 */
package app.subscriptions;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionHolder implements Ra.d_2 {
   @NotNull
   public final ArrayList subscriptions = new ArrayList<>();

   @Override
   @NotNull
   public final List<T9.d_2> getSubscriptions() {
      return this.subscriptions;
   }
}
