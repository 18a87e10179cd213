package app.crop;

import android.app.Activity;

import com.yandex.attachments.base.FileInfo;

import app.image4.ImageFetcher;
import holders.ValueHolder;

import javax.inject.Provider;

/**
 * Builds the image page brick of the attachments viewer from the holders of its activity, image
 * fetcher and file.
 */
public final class ImagePageProvider implements Provider {
    public final ValueHolder activityHolder;
    public final ValueHolder fetcherHolder;
    public final ValueHolder fileHolder;

    public ImagePageProvider(ValueHolder activityHolder, ValueHolder fetcherHolder, ValueHolder fileHolder) {
        this.activityHolder = activityHolder;
        this.fetcherHolder = fetcherHolder;
        this.fileHolder = fileHolder;
    }

    @Override
    public final Object get() {
        return new ImagePageBrick((Activity) this.activityHolder.value, (ImageFetcher) this.fetcherHolder.value, (FileInfo) this.fileHolder.value);
    }
}
