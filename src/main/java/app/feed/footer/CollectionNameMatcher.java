package app.feed.footer;

import collections.data.CollectionsUpdates;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@ih.e_2(
   c = "com.yandex.rhythm.feed.impl.footer.collection.CollectionGridFooterDelegate$loadCollectionInfo$3$1",
   f = "CollectionGridFooterDelegate.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CollectionNameMatcher extends ih.i_2 implements Function2 {
   public Object update;
   public final String collectionId;

   public CollectionNameMatcher(String collectionId, gh.a_2<? super CollectionNameMatcher> completion) {
      super(2, (gh.a_2) completion);
      this.collectionId = collectionId;
   }

   @Override
   public final gh.a_2<Unit> create(Object value, gh.a_2<?> completion) {
      // A fresh instance per value keeps one update per run.
      CollectionNameMatcher matcher = new CollectionNameMatcher(this.collectionId, (gh.a_2) completion);
      matcher.update = value;
      return (gh.a_2<Unit>) (gh.a_2) matcher;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      return ((CollectionNameMatcher) (Object) this.create((CollectionsUpdates.CollectionsUpdate) value, (gh.a_2) completion)).invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      hh.a_2 suspended = hh.a_2.COROUTINE_SUSPENDED;
      // A failed result is rethrown here before the check runs.
      bh.s_2.b(result);
      // Returns a boxed Boolean without ever suspending.
      return ((CollectionsUpdates.CollectionsUpdate) this.update).collectionsIds.contains(this.collectionId);
   }
}
