package app.feed.footer;

import org.jetbrains.annotations.NotNull;

@ih.e_2(
   c = "com.yandex.rhythm.feed.impl.footer.collection.CollectionGridFooterDelegate",
   f = "CollectionGridFooterDelegate.kt",
   l = {56, 57, 60},
   m = "loadCollectionInfo"
)
public final class CollectionInfoContinuation extends ih.c_2 {
   // Holds state across suspensions of loadCollectionInfo.
   public Object L$0;
   public Object L$1;
   public Object result;
   public int resultLabel;
   public final TelsaNoState footer;

   public CollectionInfoContinuation(TelsaNoState footer, ih.c_2 completion) {
      super(completion);
      this.footer = footer;
   }

   @Override
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      // The sign bit marks that the call resumes from a suspension rather than starting fresh.
      this.resultLabel |= Integer.MIN_VALUE;
      return TelsaNoState.loadCollectionInfo(this.footer, null, this);
   }
}
