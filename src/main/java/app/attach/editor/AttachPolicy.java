package app.attach.editor;

/**
 * Every capability defaults to allowed, so an implementation only overrides what it restricts.
 */
public interface AttachPolicy {
    default boolean canSave() {
        return true;
    }

    default boolean canCrop() {
        return true;
    }

    default boolean canShare() {
        return true;
    }

    /** Whether image stickers may be added in the editor. */
    default boolean isImageSupported() {
        return true;
    }

    /** Whether finger painting is offered in the editor. */
    default boolean isDrawEnabled() {
        return true;
    }
}
