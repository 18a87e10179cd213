// Stands in for a CameraX class (CameraX is not served here); only the members the app calls.
package concurrent;

/** A task whose failures go to {@link #onFailure}; its {@link Starter} runs the work. */
public abstract class FailableTask {
    public abstract void onFailure(Exception error);

    /** Starts the work of {@link #task}. */
    public static class Starter {
        public final FailableTask task;

        public Starter(FailableTask task) {
            this.task = task;
        }
    }
}
