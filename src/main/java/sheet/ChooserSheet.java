package sheet;

/**
 * The attachments chooser's bottom sheet as the activity observes it: open while the sheet shows,
 * closed once it is hidden.
 */
public final class ChooserSheet {

    public enum State {
        OPENED,
        CLOSED
    }
}
