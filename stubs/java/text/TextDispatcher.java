// Stands in for a library class the app's merged dispatcher calls (the library is not in the build,
// and the tree names it only by this reconstruction); only the members the app calls.
package text;

/** Hands text to its {@link #listener}; {@link #dispatchText} is the posted delivery. */
public final class TextDispatcher {
    public interface Listener {
        void onText(String text);
    }

    public final Listener listener;

    public TextDispatcher(Listener listener) {
        this.listener = listener;
    }

    public static void dispatchText(TextDispatcher dispatcher, String text) {
        dispatcher.listener.onText(text);
    }
}
