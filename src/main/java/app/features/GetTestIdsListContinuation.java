/*
 * Keeps the suspended state of getTestIdsList so the coroutine can resume it: invokeSuspend stores
 * the resumed value and re-enters getTestIdList with this same object, which reads result and
 * label to continue.
 */
package app.features;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.rhythm.config.features.FeaturesProvider", f = "FeaturesProvider.kt", l = {149}, m = "getTestIdsList")
public final class GetTestIdsListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FeaturesProvider this$0;

    public GetTestIdsListContinuation(FeaturesProvider featuresProvider, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = featuresProvider;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as being resumed, so the
        // re-entered suspend function reuses it instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getTestIdList(false, this);
    }
}
