/*
 * Carries the suspended state of BusinessModel.loadFromNetwork. When the awaited work completes,
 * invokeSuspend stores the delivered result, sets the sign bit of state and calls loadFromNetwork
 * again with this same object so it can continue.
 */
package app.business.ui;

import org.jetbrains.annotations.NotNull;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import com.yandex.rhythm.selfpage.mvi.BusinessModel;

@DebugMetadata(c = "com.yandex.rhythm.selfpage.mvi.BusinessModel", f = "BusinessModel.kt", l = 241, m = "loadFromNetwork")
public final class LoadFromNetworkContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final BusinessModel model;

    public LoadFromNetworkContinuation(BusinessModel businessModel, ContinuationImpl continuation) {
        super(continuation);
        this.model = businessModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // OR keeps the lower bits of state intact while setting the top bit.
        this.state |= 0x80000000;
        return this.model.loadFromNetwork(this);
    }
}
