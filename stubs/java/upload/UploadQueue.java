// Stands in for the maker's video player SDK (not available); only the members the app calls.
package upload;

/** A queue of uploads; each {@link Job} starts when the queue gets to it. */
public abstract class UploadQueue {
    public interface Job {
        void start();
    }
}
