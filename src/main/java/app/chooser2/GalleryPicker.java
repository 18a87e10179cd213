/*
 * Launches a system picker for files and keeps the state its result handler reads later. The
 * constructor restores the action and source saved by saveState. It registers a
 * GalleryResultListener under request code 2563, the same code launch passes to
 * startActivityForResult, so the result routed back reaches that listener. start requests
 * permissions and creates an observer. onResume and onPause then attach that observer to the
 * BatteryStateProvider and detach it. Before start, progressDialog is null and those two calls do
 * nothing.
 */
package app.chooser2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.chooser.permission.PermissionChecker;
import app.chooser.permission.BatteryStateProvider;

import com.google.android.material.snackbar.Snackbar;
import com.yandex.passport.internal.ui.domik.common.SwitchingObserver;

public final class GalleryPicker implements GalleryController
{
    public final Activity activity;
    public final View rootView;
    public final ChooserViewListener chooser;
    public final BatteryStateProvider stateStore;
    public final ChooserIntentFactory intentFactory;
    public com.yandex.passport.internal.ui.domik.common.SwitchingObserver progressDialog;
    /**
     * Action of the last launched intent. The result listener persists read access only when this
     * is OPEN_DOCUMENT.
     */
    public String action;
    /**
     * Label forwarded with the picked files; the listener uses "system gallery" when this is null.
     */
    public String source;

    public GalleryPicker(Activity activity, View rootView,
                         ChooserViewListener chooser,
                         ActivityResultRouter activityResultRouter,
                         BatteryStateProvider stateStore,
                         ChooserIntentFactory intentFactory,
                         Bundle savedInstanceState)
    {
        this.activity = activity;
        this.rootView = rootView;
        this.chooser = chooser;
        this.stateStore = stateStore;
        this.intentFactory = intentFactory;
        // Keys match saveState, so a recreated activity still knows how the pending picker was
        // launched.
        if (savedInstanceState != null) {
            this.action = savedInstanceState.getString("gallery_action", null);
            this.source = savedInstanceState.getString("gallery_source", null);
        }
        activityResultRouter.listeners.put(2563, new GalleryResultListener(this));
    }

    @Override
    public final void onResume()
    {
        com.yandex.passport.internal.ui.domik.common.SwitchingObserver dialog = progressDialog;
        if (dialog != null) {
            this.stateStore.observe(dialog);
        }
    }

    @Override
    public final void onPause()
    {
        com.yandex.passport.internal.ui.domik.common.SwitchingObserver dialog = progressDialog;
        if (dialog != null) {
            this.stateStore.removeObserver(dialog);
        }
    }

    @Override
    public final void launch(String[] types, boolean isDirectory, String source)
    {
        Intent intent = this.intentFactory.createIntent(types, isDirectory);
        this.action = intent.getAction();
        this.source = source;
        // If no installed activity handles the intent, a short snackbar (duration 0) shows a
        // resource string instead. Action and source are updated in either case.
        if (intent.resolveActivity(this.activity.getPackageManager()) != null) {
            this.activity.startActivityForResult(intent, 2563);
        } else {
            Snackbar.make(this.rootView,
                    this.rootView.getResources().getText(2132018154), 0)
                    .show();
        }
    }

    @Override
    public final void start()
    {
        // Passes 6 when a media or storage permission is already held, and 2 otherwise.
        this.stateStore.requestPermissions(PermissionChecker.INSTANCE.hasMediaOrStoragePermissions(this.activity) ? 6 : 2);
        // Each call creates a new observer and overwrites progressDialog with it.
        com.yandex.passport.internal.ui.domik.common.SwitchingObserver dialog = this.progressDialog =
                new SwitchingObserver(1, this);
        this.stateStore.observe(dialog);
    }

    @Override
    public final void saveState(Bundle outState)
    {
        // A null bundle is ignored and nothing is saved.
        if (outState != null) {
            outState.putString("gallery_action", this.action);
            outState.putString("gallery_source", this.source);
        }
    }

    @Override
    public final void cancel()
    {
        // Only issues a permission request with code 8. The observer and the saved action and
        // source are left as they are.
        this.stateStore.requestPermissions(8);
    }
}
