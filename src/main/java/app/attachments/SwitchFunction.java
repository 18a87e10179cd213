/*
 * A Function0 that dispatches on kind to one of twelve actions, casting the untyped owner to the
 * type each case needs, so a mismatched kind and owner throws ClassCastException. Cases 0 to 5 act
 * for their side effects and return Unit. Cases 6 to 11 return a value: a resolved color, a Coil
 * memory cache, or a view-model factory.
 */
package app.attachments;

import coil.memory.MemoryCache;

import com.yandex.attachments.common.ui.EditorBrick;
import com.yandex.rhythm.R;
import com.yandex.rhythm.feed.impl.FeedFragment;
import com.yandex.rhythm.profile.business.BusinessProfileFragment;
import com.yandex.rhythm.search.SearchFragment;
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView;
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent;

import app.about.AboutAction;
import app.about.AboutPresenter;
import analytics.Analytics;
import app.attach.editor.StateCache;
import app.image.ImageLoadRequest;
import app.image2.CoilImageLoaderFactory;
import logging.Logger;
import app.post.NativeAdDelegate;
import app.resources.ResourceUtils;
import widgets.ViewWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchFunction implements Function0 {
    public final int kind;
    public final Object owner;

    public SwitchFunction(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0:
                EditorPageFragment.HideEditorListener hideEditorListener = (EditorPageFragment.HideEditorListener) obj;
                hideEditorListener.getClass();
                // StateCache.getInstance() returns a shared instance, so this clear is not limited
                // to the fragment's own editor.
                StateCache.getInstance().states.clear();
                hideEditorListener.fragment.editorBrickProvider.get().resetEditor();
                hideEditorListener.fragment.editorBrickProvider.get().pausePlayback();
                return Unit.INSTANCE;
            case 1:
                SelfPageUiEvent.MenuIconClick menuIconClick = SelfPageUiEvent.MenuIconClick.INSTANCE;
                ((BusinessScreenView) obj).dispatchAction(menuIconClick);
                return Unit.INSTANCE;
            case 2:
                ((EditorBrick) obj).getBottomSheet().bottomSheet.setState(4);
                return Unit.INSTANCE;
            case 3:
                // The log line is written only when logging is enabled, but the analytics error
                // below is reported either way.
                if (Logger.isEnabled()) {
                    Logger.log("FeedAdDelegate", "Ad skipped due to error while getting nativeAd");
                }
                // No url, request id or throwable, and no extra parameters.
                analytics.AnalyticsKt.report(((NativeAdDelegate) obj).getReporter().getReporter(), "Failed to get ad", "ad_skip_error", "ads", Analytics.AnalyticsLevel.ERROR, null, null, null, kotlin.collections.MapsKt.emptyMap());
                return Unit.INSTANCE;
            case 4:
                AboutAction.BackClick backClick = AboutAction.BackClick.INSTANCE;
                ((AboutPresenter) obj).handleAction(backClick);
                return Unit.INSTANCE;
            case 5:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            case 6:
                // Resolves default_background_color against the context of the wrapped container
                // view.
                return ResourceUtils.ColorResolver.getColor(((ViewWrapper) obj).getContainer().getContext(), R.color.default_background_color);
            case 7:
                MemoryCache.Builder builder = new MemoryCache.Builder(((CoilImageLoaderFactory) obj).getApplication());
                // A value of 0.25 caps the cache at a quarter of the memory Coil counts as
                // available to the app.
                builder.maxSizePercent(0.25);
                return builder.build();
            case 8:
                return ((FeedFragment) obj).getViewModelFactory();
            case 9:
                return ((BusinessProfileFragment) obj).getViewModelFactory();
            case 10:
                // Kind 10 builds a memory cache with Coil's default size for the request's
                // context.
                return new MemoryCache.Builder(((ImageLoadRequest.ImageLoadSpec) obj).context).build();
            // Every kind above 10 returns the search screen's view-model factory.
            default:
                return ((SearchFragment) obj).getViewModelFactory();
        }
    }
}
