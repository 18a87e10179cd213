// Stands in for the maker's video player SDK (not available); only the members the app calls.
package render;

/** An item being rendered; its {@link #owner} releases it when it is done. */
public abstract class RenderItem {
    public Owner owner;

    public interface Owner {
        void release(RenderItem item);
    }
}
