/*
 * Keeps the suspended state of waitInitialization, including the provider saved in L$0 across its
 * suspension points, so invokeSuspend can store the resumed value and re-enter waitInitialization
 * with this same object.
 */
package app.features;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.rhythm.config.features.FeaturesProvider", f = "FeaturesProvider.kt", l = {128, 135}, m = "waitInitialization")
public final class WaitInitializationContinuation extends ContinuationImpl {
    public FeaturesProvider L$0;
    public Object result;
    public int label;
    public final FeaturesProvider this$0;

    public WaitInitializationContinuation(FeaturesProvider featuresProvider, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = featuresProvider;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as being resumed, so the
        // re-entered suspend function reuses it instead of creating a new one.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitInitialization(false, this);
    }
}
