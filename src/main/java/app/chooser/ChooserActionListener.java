/*
 * Ends the chooser screen when an action is picked: the action id goes back to the caller as the
 * "chooser_action_id" extra of a success result, and then the activity finishes.
 */
package app.chooser;

import android.content.Intent;

import com.yandex.attachments.activity.ChooserActivity;

import actions.ViewModelHost;

public final class ChooserActionListener implements ViewModelHost {
    public final ChooserActivity activity;

    public ChooserActionListener(ChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionChosen(int id) {
        int zero = ChooserActivity.ZERO;
        ChooserActivity chooser = activity;
        chooser.getClass();
        Intent data = new Intent();
        data.putExtra("chooser_action_id", id);
        // -1 is Activity.RESULT_OK. The result must be set before finish so that the caller
        // receives it.
        chooser.setResult(-1, data);
        chooser.finish();
    }
}
