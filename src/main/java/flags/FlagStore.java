package flags;

/** Flags stored by index. */
public final class FlagStore {

    /** Reads the flag stored at an index; null when none is stored there. */
    public interface Reader {
        Boolean flagAt(int index);
    }
}
