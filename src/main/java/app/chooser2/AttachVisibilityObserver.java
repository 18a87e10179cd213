/*
 * Reacts to each new PermissionState for an AttachChooserController. With media access it loads
 * the first page of media; without it, it shows an error on the view and then marks it done. It
 * then toggles the partial-access banner. It also clears the controller's isActive flag, which
 * StartAutoObserver must see false before it reloads media on ON_START.
 */
package app.chooser2;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.chooser.permission.PermissionChecker;
import app.chooser.permission.PermissionState;

import loader.LoadMode;
import attachments.data.PresenterHost;

import com.yandex.attachments.chooser.AttachViewPresenter;


public final class AttachVisibilityObserver implements Observer<PermissionState>
{
    public final AttachChooserController presenter;
    public final Activity activity;

    public AttachVisibilityObserver(AttachChooserController presenter, Activity activity)
    {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onChanged(PermissionState permissionResult)
    {
        AttachChooserController presenter1 = this.presenter;
        presenter1.isActive = false;
        boolean canLoad = permissionResult.hasMediaAccess();
        AttachViewPresenter p = presenter1.presenter;
        if (canLoad) {
            boolean attached = presenter1.isAttached;

            p.getClass();
            // Page size is 40 when the controller is attached and 25 otherwise; the load always
            // starts at offset 0 in INITIAL mode.
            int limit = attached ? 40 : 25;
            LoadMode mode = LoadMode.INITIAL;
            PresenterHost uploadManager = p.uploadManager;

            uploadManager.getClass();
            uploadManager.load(0, limit, mode);

        } else {
            // The view field may be null, so each call is guarded. The field is read again before
            // onDone.
            ChooserView view = p.view;
            if (view != null) {
                view.showError();
            }
            ChooserView view1 = p.view;
            if (view1 != null) {
                view1.onDone();
            }
        }
        if (presenter1.viewHolder != null) {
            // The banner shows (0, VISIBLE) only for partial access: a media or storage permission
            // is held and selected media is granted, but full media is not. Every other case hides
            // it (8, GONE). Nothing happens when there is no viewHolder.
            if (PermissionChecker.INSTANCE.hasMediaOrStoragePermissions(this.activity) && permissionResult.isSelectedMediaGranted() && !permissionResult.isMediaGranted()) {
                presenter1.viewHolder.bannerView.setVisibility(0);
            } else {
                presenter1.viewHolder.bannerView.setVisibility(8);
            }
        }
    }
}
