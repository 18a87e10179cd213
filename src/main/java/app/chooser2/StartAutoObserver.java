/*
 * On each ON_START of the observed lifecycle, reloads media for the controller when it is not
 * active and media access is granted. It fetches 40 items if the controller is attached and 25
 * otherwise, from offset 0, in LoadMode.BEFORE. AttachVisibilityObserver clears isActive, which
 * opens this path.
 */
package app.chooser2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.yandex.attachments.chooser.AttachViewPresenter;

import loader.LoadMode;
import attachments.data.PresenterHost;


public final class StartAutoObserver implements LifecycleEventObserver
{
    public final AttachChooserController presenter;

    public StartAutoObserver(AttachChooserController presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event)
    {
        AttachChooserController presenter = this.presenter;
        // While isActive is true every event is ignored; otherwise only ON_START with media
        // granted triggers a load.
        if (!presenter.isActive) {
            if (Lifecycle.Event.ON_START == event && presenter.eventSource.isMediaGranted()) {
                boolean attached = presenter.isAttached;
                AttachViewPresenter p = presenter.presenter;

                p.getClass();
                int limit = attached ? 40 : 25;
                LoadMode mode = LoadMode.BEFORE;
                PresenterHost uploadManager = p.uploadManager;

                uploadManager.getClass();
                uploadManager.load(0, limit, mode);
            }
        }
    }
}
