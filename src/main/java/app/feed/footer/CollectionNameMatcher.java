/*
 * Suspend predicate that reports whether a collections update names a given collection id. invoke
 * makes a fresh copy holding the update and runs it to completion at once, so it never suspends
 * and returns a boxed Boolean.
 */
package app.feed.footer;

import collections.data.CollectionsUpdates;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.yandex.rhythm.feed.impl.footer.collection.CollectionGridFooterDelegate$loadCollectionInfo$3$1",
   f = "CollectionGridFooterDelegate.kt",
   l = {},
   m = "invokeSuspend"
)
public final class CollectionNameMatcher extends SuspendLambda implements Function2<Object, Object, Object> {
   // Set only on copies made by create; the constructor leaves it null.
   public Object update;
   public final String collectionId;

   public CollectionNameMatcher(String collectionId, Continuation<? super CollectionNameMatcher> completion) {
      super(2, (Continuation) completion);
      this.collectionId = collectionId;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      CollectionNameMatcher matcher = new CollectionNameMatcher(this.collectionId, (Continuation) completion);
      matcher.update = value;
      return (Continuation<Unit>) (Continuation) matcher;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // The first argument must be a CollectionsUpdate or the cast throws; each call builds its
      // own copy, so calls never share update.
      return ((CollectionNameMatcher) (Object) this.create((CollectionsUpdates.CollectionsUpdate) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // With ids a and b and collectionId b, this returns true.
      return ((CollectionsUpdates.CollectionsUpdate) this.update).getCollectionsIds().contains(this.collectionId);
   }
}
