/*
 * Suspend block that turns a resized bitmap into JPEG bytes at quality 85 and recycles both that
 * bitmap and its source. create copies the two captured bitmaps into a fresh instance. invoke
 * builds that instance and runs it with Unit. invokeSuspend never suspends: it compresses into an
 * in-memory stream, closes it and returns the byte array.
 */
package com.yandex.passport.internal.usecase;

import android.graphics.Bitmap;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.io.ByteArrayOutputStream;

import kotlin.io.CloseableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.usecase.UpdateAvatarUseCase$resizeImage$2", f = "UpdateAvatarUseCase.kt", l = {}, m = "invokeSuspend")
public final class UpdateAvatarResizeImageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   // The bitmap the resized copy came from. It is recycled together with the copy.
   public final Bitmap $this_resizeImage;
   public final Bitmap resizedBitmap;

   public UpdateAvatarResizeImageLambda(Bitmap resized, Bitmap source, Continuation<? super UpdateAvatarResizeImageLambda> completion) {
      // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
      super(2, (Continuation) completion);
      this.$this_resizeImage = source;
      this.resizedBitmap = resized;
   }

   @Override
   @NotNull
   public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
      // The constructor takes the resized bitmap first and the source second. The arguments follow
      // that order so each field keeps its own bitmap.
      return (Continuation<Unit>) (Continuation) new UpdateAvatarResizeImageLambda(this.resizedBitmap, this.$this_resizeImage, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each call starts from a new instance, so the captured bitmaps are not shared state between
      // runs.
      return ((UpdateAvatarResizeImageLambda) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(@NotNull Object outcome) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed outcome is rethrown here, before any bitmap is touched.
      ResultKt.throwOnFailure(outcome);
      ByteArrayOutputStream stream = new ByteArrayOutputStream();
      Bitmap source = this.$this_resizeImage;
      Bitmap resized = this.resizedBitmap;
      byte[] bytes;
      try {
         // JPEG at quality 85 on the 0 to 100 scale, written into the memory stream.
         resized.compress(Bitmap.CompressFormat.JPEG, 85, stream);
         // Both bitmaps are recycled right after compression, so callers must not use either one
         // after this block runs, even if it later fails.
         source.recycle();
         resized.recycle();
         // The bytes are read from the stream, which already holds the compressed data, so
         // recycling the bitmaps first does not affect them.
         bytes = stream.toByteArray();
      } catch (Throwable failure) {
         // closes the stream while keeping the original failure
         try {
            throw failure;
         } finally {
            CloseableKt.closeFinally(stream, failure);
         }
      }
      // The success path closes the stream with no pending failure before returning the bytes.
      CloseableKt.closeFinally(stream, null);
      return bytes;
   }
}
