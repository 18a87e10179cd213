/*
 * A javax.inject Provider that builds a new EditorPageFragment on every get() call from twelve
 * injected inputs. The activity, image fetcher host, attachments config and activity launcher come
 * from ValueHolders and are cast to their types at get() time. Analytics, file info and the three
 * boolean flags are resolved from their providers at that moment. The viewer, render and editor
 * brick providers are wrapped by Providers.provider and passed on unresolved, so the fragment
 * obtains those bricks later.
 */
package app.attachments;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.common.ui.EditorBrick;
import com.yandex.attachments.common.ui.RenderBrick;
import com.yandex.attachments.common.ui.ViewerBrick;

import app.config.AttachmentsConfig;
import app.image4.ImageFetcher;
import app.inject.Providers;
import holders.ValueHolder;
import app.analytics.Analytics;

import javax.inject.Provider;

public final class ControllerFactory implements Provider {
    public final ValueHolder activity;
    public final Provider<Analytics> analytics;
    public final ValueHolder attachmentsConfig;
    public final Provider<EditorBrick> editorBrick;
    public final Provider<FileInfo> fileInfo;
    public final ValueHolder host;
    public final ValueHolder launcher;
    public final Provider<RenderBrick> renderBrick;
    public final Provider<Boolean> showPreview;
    public final Provider<ViewerBrick> viewerBrick;
    public final Provider<Boolean> allowEditing;
    public final Provider<Boolean> allowSharing;

    /**
     * Argument order differs from field order: the second to fifth arguments go to analytics and
     * the viewer, render and editor bricks, and the sixth to eighth go to showPreview,
     * allowEditing and allowSharing. Swapping arguments at a call site silently rewires the
     * fragment.
     */
    public ControllerFactory(ValueHolder valueHolder, Provider provider, Provider provider2, Provider provider3, Provider provider4, ValueHolder valueHolder2, Provider provider5, Provider provider6, Provider provider7, Provider provider8, ValueHolder valueHolder3, ValueHolder valueHolder4) {
        this.activity = valueHolder;
        this.analytics = provider;
        this.viewerBrick = provider2;
        this.renderBrick = provider3;
        this.editorBrick = provider4;
        this.host = valueHolder2;
        this.fileInfo = provider5;
        this.showPreview = provider6;
        this.allowEditing = provider7;
        this.allowSharing = provider8;
        this.attachmentsConfig = valueHolder3;
        this.launcher = valueHolder4;
    }

    @Override
    public final Object get() {
        // Each cast throws ClassCastException if a holder carries the wrong type, and unboxing a
        // Boolean provider that yields null throws NullPointerException.
        return new EditorPageFragment((androidx.fragment.app.FragmentActivity) this.activity.value, this.analytics.get(), Providers.provider(this.viewerBrick), Providers.provider(this.renderBrick), Providers.provider(this.editorBrick), (ImageFetcher) this.host.value, this.fileInfo.get(), this.showPreview.get().booleanValue(), this.allowEditing.get().booleanValue(), this.allowSharing.get().booleanValue(), (AttachmentsConfig) this.attachmentsConfig.value, (ActivityLauncher) this.launcher.value);
    }
}
