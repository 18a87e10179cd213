/*
 * Continuation that keeps the state of a suspended loadCollectionInfo call and re-enters that
 * method on resume.
 */
package app.feed.footer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import org.jetbrains.annotations.NotNull;

@DebugMetadata(
   c = "com.yandex.rhythm.feed.impl.footer.collection.CollectionGridFooterDelegate",
   f = "CollectionGridFooterDelegate.kt",
   l = {56, 57, 60},
   m = "loadCollectionInfo"
)
public final class CollectionInfoContinuation extends ContinuationImpl {
   // Values kept across suspension points between re-entries.
   public Object L$0;
   public Object L$1;
   public Object result;
   public int resultLabel;
   public final CollectionGridFooterDelegate footer;

   public CollectionInfoContinuation(CollectionGridFooterDelegate footer, ContinuationImpl completion) {
      super(completion);
      this.footer = footer;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // Sets the sign bit of the label before re-entry; loadCollectionInfo then receives null as
      // its first argument and this object as its continuation.
      this.resultLabel |= Integer.MIN_VALUE;
      return this.footer.loadCollectionInfo(null, this);
   }
}
