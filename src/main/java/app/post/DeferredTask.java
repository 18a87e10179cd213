/*
 * A Runnable with two jobs chosen by which constructor built it. Kind 0 reports first shown post
 * content through the delegate's reporter. Kind 1 finishes a continuation step: it runs the
 * continuation function on a finished Task and copies the outcome, whether cancel, error or value,
 * into the continuation's result.
 */
package app.post;

import android.view.View;

import com.google.android.gms.tasks.Task;

import metrics.BatteryStateProvider;

import tasks.TaskContinuation;
import tasks.TaskExecutionException;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object owner;

    public DeferredTask(View view, SliderPostDelegate sliderPostDelegate) {
        kind = 0;
        target = view;
        owner = sliderPostDelegate;
    }

    public DeferredTask(TaskContinuation taskContinuation, Task task) {
        kind = 1;
        owner = taskContinuation;
        target = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                BatteryStateProvider reporter = ((SliderPostDelegate) owner).feedHistogramReporter;
                // Reporting only in WAITING_FIRST_CONTENT and then moving to WAITING_FULL_CONTENT
                // means a second run finds the stage already advanced and reports nothing.
                if (reporter.isInStage(BatteryStateProvider.Stage.WAITING_FIRST_CONTENT)) {
                    reporter.reportEvent("FirstPostContentShown", null);
                    reporter.stage = BatteryStateProvider.Stage.WAITING_FULL_CONTENT;
                    return;
                }
                return;
            default:
                Task task = (Task) target;
                boolean canceled = task.k();
                TaskContinuation taskContinuation = (TaskContinuation) owner;
                // When k() returns true the result is marked canceled and the continuation
                // function is never applied.
                if (canceled) {
                    taskContinuation.result.setCanceled();
                    return;
                }
                Object value;
                try {
                    value = taskContinuation.continuation.apply(task);
                } catch (TaskExecutionException exception) {
                    // A TaskExecutionException is unwrapped so the result holds the underlying
                    // Exception; if the cause is null or not an Exception, the wrapper itself is
                    // stored.
                    if (exception.getCause() instanceof Exception) {
                        taskContinuation.result.setException((Exception) exception.getCause());
                        return;
                    }
                    taskContinuation.result.setException(exception);
                    return;
                } catch (Exception exception) {
                    taskContinuation.result.setException(exception);
                    return;
                }
                taskContinuation.result.setResult(value);
                return;
        }
    }
}
