/*
 * Frame for DeleteAccountWebHelper.createDeleteWebView. Across its suspensions it keeps an owner
 * object, the Uid, the CommonUrl companion, a Uri.Builder and a string. The value delivered on
 * resumption goes into data.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import android.net.Uri;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.passport.common.url.CommonUrl;
import com.yandex.passport.internal.entities.Uid;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.passport.internal.ui.challenge.delete.DeleteForeverWebCaseFactory", f = "DeleteForeverWebCaseFactory.kt", l = {45, 53}, m = "createDeleteWebCase")
public final class DeleteForeverWebCaseCreateContinuation extends ContinuationImpl {
    public DeleteForeverWebCaseCreateContinuation(DeleteAccountWebHelper deleteAccountWebHelper, ContinuationImpl continuation) {
        super(continuation);
        this.outer = deleteAccountWebHelper;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.data = obj;
        this.state |= Integer.MIN_VALUE;
        // Resumption re-enters createDeleteWebView with a null argument and this frame, after the
        // sign bit has marked the frame.
        return outer.createDeleteWebView(null, this);
    }

    public final DeleteAccountWebHelper outer;
    public Object owner;
    public Uid uid;
    public CommonUrl.Companion builder;
    public Uri.Builder builder2;
    public String str;
    public int state;
    public Object data;
}
