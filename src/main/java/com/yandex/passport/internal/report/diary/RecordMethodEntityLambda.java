/*
 * Suspend block that inserts one method entity through the recorder's dao and returns the new row
 * id as a Long. It logs the entity before the insert and the id after it at debug level, each only
 * if logging is enabled at that moment. invoke makes a fresh copy bound to the caller's
 * continuation and runs it once, with no suspension points.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.database.diary.DiaryMethodEntity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import logging.LogLevel;
import logging.Logger;

import org.jetbrains.annotations.NotNull;

import util.StringHelper;

@DebugMetadata(c = "com.yandex.passport.internal.report.diary.DiaryEntityRecorder$record$2$1", f = "DiaryEntityRecorder.kt", l = {}, m = "invokeSuspend")
public final class RecordMethodEntityLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DiaryEntityRecorder recorder;
    public final DiaryMethodEntity entity;

    public RecordMethodEntityLambda(DiaryEntityRecorder diaryEntityRecorder, DiaryMethodEntity diaryMethodEntity, Continuation<? super RecordMethodEntityLambda> continuation) {
        super(2, (Continuation) continuation);
        this.recorder = diaryEntityRecorder;
        this.entity = diaryMethodEntity;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    @NotNull
    public final Continuation<Unit> create(Object obj, @NotNull Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RecordMethodEntityLambda(this.recorder, this.entity, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RecordMethodEntityLambda) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(@NotNull Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Logger logger = Logger.INSTANCE;
        // Enablement is read once here for the first message; the second message checks again, so
        // toggling logging during the call affects only the later message.
        boolean enabled = Logger.isEnabled();
        LogLevel level = LogLevel.DEBUG;
        DiaryMethodEntity entity = this.entity;
        if (enabled) {
            logger.log(level, null, "recording method entity: " + entity, null);
        }
        // If the insert throws, the exception leaves the block and the second message is not
        // logged.
        long id = this.recorder.dao.insertMethod(entity);
        Number recordedId = new Long(id);
        if (Logger.isEnabled()) {
            logger.log(level, null, StringHelper.concat(recordedId.longValue(), "method entity recorded with id="), null);
        }
        // Returned as a boxed Long, so a caller awaiting this block receives the id as an Object.
        return recordedId;
    }
}
