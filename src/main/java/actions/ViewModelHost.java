package actions;

/**
 * Receives the id of the action the user picked in the attachments chooser menu.
 */
public interface ViewModelHost {
    void onActionChosen(int id);
}
