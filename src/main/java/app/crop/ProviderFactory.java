/*
 * Implements a javax.inject Provider whose get builds a new object on every call from the current
 * values of three holders, choosing the product by an integer kind. The first holder is always
 * read as an Activity. For kind 0 the second and third hold file info and an image fetcher; for
 * any other kind they hold a presenter host and a callback holder. Holder values are read when get
 * runs, not at construction, so they must be filled by then.
 */
package app.crop;

import android.app.Activity;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.chooser.AttachViewPresenter;
import com.yandex.attachments.imageviewer.VideoPlayerBrick;

import javax.inject.Provider;

import callbacks.CallbackHolder;
import holders.ValueHolder;
import app.image4.ImageFetcher;
import attachments.data.PresenterHost;

public final class ProviderFactory implements Provider {
    public final int kind;
    public final ValueHolder activityProvider;
    public final ValueHolder dataProvider;
    public final ValueHolder serviceProvider;

    public ProviderFactory(ValueHolder activityHolder, ValueHolder dataHolder, ValueHolder serviceHolder, int kind) {
        this.kind = kind;
        this.activityProvider = activityHolder;
        this.dataProvider = dataHolder;
        this.serviceProvider = serviceHolder;
    }

    // Kind 0 builds the video player brick, any other kind the attach view presenter.
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                // Each cast throws ClassCastException if a holder carries the wrong type for this
                // kind.
                Activity activity = (Activity)this.activityProvider.value;
                FileInfo fileInfo = (FileInfo)this.dataProvider.value;
                ImageFetcher imageFetcher = (ImageFetcher)this.serviceProvider.value;
                return new VideoPlayerBrick(activity, fileInfo, imageFetcher);
            }
            default: {
                Activity activity = (Activity)this.activityProvider.value;
                PresenterHost presenterHost = (PresenterHost)this.dataProvider.value;
                CallbackHolder callbackHolder = (CallbackHolder)this.serviceProvider.value;
                return new AttachViewPresenter(activity, presenterHost, callbackHolder);
            }
        }
    }
}
