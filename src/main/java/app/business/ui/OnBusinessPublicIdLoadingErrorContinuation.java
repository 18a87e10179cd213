/*
 * Stores the suspended state of BusinessModel.onBusinessPublicIdLoadingError. Resuming records the
 * result in this object, sets the sign bit of state and re-enters the method with this object as
 * its continuation, so the call picks up from here.
 */
package app.business.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.rhythm.selfpage.mvi.BusinessModel;

@DebugMetadata(c = "com.yandex.rhythm.selfpage.mvi.BusinessModel", f = "BusinessModel.kt", l = 121, m = "onBusinessPublicIdLoadingError")
public final class OnBusinessPublicIdLoadingErrorContinuation extends ContinuationImpl {
    public BusinessModel previousModel;
    public Object result;
    public int state;
    public final BusinessModel model;

    public OnBusinessPublicIdLoadingErrorContinuation(BusinessModel businessModel, ContinuationImpl continuation) {
        super(continuation);
        this.model = businessModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // OR rather than assignment preserves the lower bits of state.
        this.state |= 0x80000000;
        return this.model.onBusinessPublicIdLoadingError(this);
    }
}
