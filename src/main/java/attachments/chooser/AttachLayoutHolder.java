package attachments.chooser;

import com.yandex.attachments.chooser.AttachLayout;

/**
 * Holds one layout for its whole life; only the listener may be swapped after construction.
 */
public final class AttachLayoutHolder {
    public final AttachLayout layout;
    public AttachLayoutListener listener;

    public AttachLayoutHolder(final AttachLayout layout) {
        this.layout = layout;
    }

    /**
     * Told of a back press while the layout has focus; returns whether it handled it.
     */
    public interface AttachLayoutListener {
        boolean onBackClick();
    }
}
