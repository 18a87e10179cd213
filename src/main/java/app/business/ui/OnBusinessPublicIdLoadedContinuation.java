/*
 * Keeps the suspended state of BusinessModel.onBusinessPublicIdLoaded between suspension points.
 * On resume, invokeSuspend saves the delivered result, marks state by setting its sign bit and
 * calls the method again with this object as its continuation.
 */
package app.business.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.rhythm.selfpage.mvi.BusinessModel;

@DebugMetadata(c = "com.yandex.rhythm.selfpage.mvi.BusinessModel", f = "BusinessModel.kt", l = 138, m = "onBusinessPublicIdLoaded")
public final class OnBusinessPublicIdLoadedContinuation extends ContinuationImpl {
    public BusinessModel previousModel;
    public Object result;
    public int state;
    public final BusinessModel model;

    public OnBusinessPublicIdLoadedContinuation(BusinessModel businessModel, ContinuationImpl continuation) {
        super(continuation);
        this.model = businessModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // Only the top bit is added; the rest of state is left as it was.
        this.state |= 0x80000000;
        return this.model.onBusinessPublicIdLoaded(null, this);
    }
}
