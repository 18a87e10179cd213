/*
 * Supplies a new object on each get() call, with the branch fixed by whichever constructor ran.
 * The ValueHolder constructor sets kind 0. Its get() reads three values straight from those
 * holders, pulls the rest from providers plus a shared Moshi instance, and passes them to the
 * RenderBrick constructor. The all-Provider constructor sets kind 1. Its get() calls all seven
 * providers once and hands the results to o_2 in that constructor's parameter order. No state
 * changes between calls.
 */
package app.callback;

import android.app.Activity;

import app.attachments.GalleryHolder;
import app.image4.ImageFetcher;

import com.squareup.moshi.Moshi;
import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.common.ui.RenderBrick;
import com.yandex.passport.internal.network.backend.requests.m1_2;
import com.yandex.passport.internal.network.backend.requests.q1_2;

import holders.ValueHolder;
import json.MoshiFactory;
import metrics.Analytics;

import javax.inject.Provider;

/**
 * Kind 0 builds a {@link RenderBrick}; kind 1 builds the push subscriber.
 * The provider fields are named after their use for kind 0.
 */
public final class BrickFactory implements Provider {
    /**
     * Set only by a constructor and never changed. The switch in get() takes 0 as the RenderBrick
     * branch and any other value as the o_2 branch.
     */
    public final int kind;
    /**
     * For kind 0 this must be a ValueHolder holding an Activity, because get() casts it. For kind
     * 1 its result becomes the fifth o_2 argument.
     */
    public final Provider activity;
    public final Provider gallery;
    public final Provider analytics;
    /**
     * Kind 0 casts this to a ValueHolder holding a UiConfiguration. Kind 1 calls it for the sixth
     * o_2 argument.
     */
    public final Provider uiConfiguration;
    /**
     * Kind 0 unboxes this provider's result, as it does saveVideo's, so a null from either throws
     * NullPointerException.
     */
    public final Provider singleVideo;
    public final Provider saveVideo;
    public final Provider imageFetcher;

    /**
     * Parameters map to o_2's constructor arguments by position. The first parameter becomes the
     * first argument, the second the second, and so on through the seventh.
     */
    public BrickFactory(Provider gallery, Provider analytics, Provider singleVideo, Provider saveVideo, Provider activity, Provider uiConfiguration, Provider imageFetcher) {
        kind = 1;
        this.gallery = gallery;
        this.analytics = analytics;
        this.singleVideo = singleVideo;
        this.saveVideo = saveVideo;
        this.activity = activity;
        this.uiConfiguration = uiConfiguration;
        this.imageFetcher = imageFetcher;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                // The kind 0 constructor's ValueHolder parameter types are what make this cast,
                // and the two like it below, succeed.
                Activity activity2 = (Activity) ((ValueHolder) activity).value;
                GalleryHolder galleryHolder = (GalleryHolder) gallery.get();
                // Moshi comes from a shared holder rather than from a constructor argument.
                Moshi moshi = (Moshi) MoshiFactory.InstanceHolder.INSTANCE.get();
                Analytics reporter = (Analytics) analytics.get();
                UiConfiguration config = (UiConfiguration) ((ValueHolder) uiConfiguration).value;
                boolean isSingleVideo = (Boolean) singleVideo.get();
                boolean isSaveVideo = (Boolean) saveVideo.get();
                ImageFetcher fetcher = (ImageFetcher) ((ValueHolder) imageFetcher).value;
                return new RenderBrick(
                        activity2,
                        galleryHolder,
                        moshi,
                        reporter,
                        isSingleVideo,
                        isSaveVideo,
                        fetcher
                );
            }
            default: {
                // Any kind other than 0 lands here. Each provider is called once per get() and its
                // result is cast to the type the o_2 constructor expects.
                m1_2 getterImpl = (m1_2) gallery.get();
                q1_2 cancelUriImpl = (q1_2) analytics.get();
                com.yandex.passport.internal.dao.b_2 dao = (com.yandex.passport.internal.dao.b_2) singleVideo.get();
                com.yandex.passport.internal.push.y_2 service = (com.yandex.passport.internal.push.y_2) saveVideo.get();
                com.yandex.passport.internal.util.m_2 sha256Util = (com.yandex.passport.internal.util.m_2) activity.get();
                com.yandex.passport.internal.storage.a_2 storage = (com.yandex.passport.internal.storage.a_2) uiConfiguration.get();
                com.yandex.passport.internal.report.reporters.G_2 mapRegistrar = (com.yandex.passport.internal.report.reporters.G_2) imageFetcher.get();
                return new com.yandex.passport.internal.push.o_2(getterImpl, cancelUriImpl, dao, service, sha256Util, storage, mapRegistrar);
            }
        }
    }

    /**
     * Takes as ValueHolders the three values that kind 0 reads directly, so the casts in get()
     * hold.
     */
    public BrickFactory(ValueHolder activity, Provider gallery, Provider analytics, ValueHolder uiConfiguration, Provider singleVideo, Provider saveVideo, ValueHolder imageFetcher) {
        kind = 0;
        this.activity = activity;
        this.gallery = gallery;
        this.analytics = analytics;
        this.uiConfiguration = uiConfiguration;
        this.singleVideo = singleVideo;
        this.saveVideo = saveVideo;
        this.imageFetcher = imageFetcher;
    }
}
