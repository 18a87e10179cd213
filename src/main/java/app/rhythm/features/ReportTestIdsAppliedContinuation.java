/*
 * Holds the suspended state of a reportTestIds call on TestIdsReporter so that the call can be
 * resumed. invokeSuspend stores the value it is resumed with and re-enters reportTestIds with this
 * object as its continuation.
 */
package app.rhythm.features;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.yandex.rhythm.config.features.testids.TestIdsReporter", f = "TestIdsReporter.kt", l = {31}, m = "reportTestIdsApplied")
public final class ReportTestIdsAppliedContinuation extends ContinuationImpl {
    public TestIdsReporter savedReporter;
    public int label;
    // Value handed to invokeSuspend on resume, kept here for the re-entered call to read.
    public Object result;
    public final TestIdsReporter reporter;

    public ReportTestIdsAppliedContinuation(TestIdsReporter testIdsReporter, ContinuationImpl completion) {
        super(completion);
        this.reporter = testIdsReporter;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit tells reportTestIds to resume from this continuation
        this.label |= Integer.MIN_VALUE;
        return this.reporter.reportTestIds(this);
    }
}
