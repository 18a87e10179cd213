/*
 * Supplies a javax.inject Provider that builds a new EditorBrick on each get() call from sixteen
 * injected sources plus the shared Moshi instance. The constructor only stores the sources, and
 * nothing is resolved until get(). At that point get() reads each ValueHolder's current value and
 * calls each Provider's get(), so the holders must be filled before the first get(). The argument
 * order in get() differs from the constructor's, so a new dependency goes at its EditorBrick
 * parameter position, not its constructor position.
 */
package app.callback;

import android.app.Activity;

import app.analytics.Analytics;
import app.attach.editor.AttachPolicy;
import app.attachments.GalleryHolder;
import app.config.AttachmentsConfig;
import app.image4.ImageFetcher;
import holders.ValueHolder;
import app.json.MoshiFactory;
import media.ImageSource;
import app.stickers.ModuleProvider;
import app.stickers.StickersFragment;

import com.squareup.moshi.Moshi;
import com.yandex.attachments.base.config.ForcedCropAspectRatio;
import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.common.ui.EditorBrick;
import com.yandex.attachments.common.ui.crop.CropController;
import com.yandex.attachments.common.ui.fingerpaint.FingerPaintFragment;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() returns Object and callers cast the result to
 * EditorBrick.
 */
public final class EditorBrickFactory
        implements Provider {
    public final Provider<Analytics> configProvider;
    public final Provider<ForcedCropAspectRatio> aspectRatioProvider;
    public final Provider<FingerPaintFragment> fingerPaintProvider;
    /**
     * ValueHolder fields are read through their value field and cast only in get(), so a value of
     * the wrong type fails there with ClassCastException, not at construction.
     */
    public final ValueHolder titleHolder;
    public final ValueHolder uiConfigHolder;
    public final ValueHolder paletteHolder;
    public final ValueHolder activityHolder;
    public final ModuleProvider stateProvider;
    public final Provider<AttachPolicy> repositoryProvider;
    public final Provider<CropController> cropProvider;
    public final Provider<CropBrick> controllerProvider;
    public final Provider<Boolean> rotateEnabledProvider;
    public final ValueHolder settingsHolder;
    public final Provider<GalleryHolder> settingsProvider;
    public final Provider<Boolean> flagProvider;
    public final ValueHolder imageSourceHolder;

    public EditorBrickFactory(ValueHolder activityHolder, Provider<GalleryHolder> settingsProvider, Provider<AttachPolicy> repositoryProvider, Provider<Analytics> configProvider, ValueHolder uiConfigHolder, ValueHolder imageSourceHolder, ModuleProvider stateProvider,
                              Provider<CropBrick> controllerProvider,
                              Provider<CropController> cropProvider,
                              Provider<FingerPaintFragment> fingerPaintProvider,
                              Provider<Boolean> rotateEnabledProvider,
                              Provider<ForcedCropAspectRatio> aspectRatioProvider,
                              Provider<Boolean> flagProvider,
                              ValueHolder titleHolder,
                              ValueHolder settingsHolder,
                              ValueHolder paletteHolder) {
        this.activityHolder = activityHolder;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.configProvider = configProvider;
        this.uiConfigHolder = uiConfigHolder;
        this.imageSourceHolder = imageSourceHolder;
        this.stateProvider = stateProvider;
        this.controllerProvider = controllerProvider;
        this.cropProvider = cropProvider;
        this.fingerPaintProvider = fingerPaintProvider;
        this.rotateEnabledProvider = rotateEnabledProvider;
        this.aspectRatioProvider = aspectRatioProvider;
        this.flagProvider = flagProvider;
        this.titleHolder = titleHolder;
        this.settingsHolder = settingsHolder;
        this.paletteHolder = paletteHolder;
    }

    /**
     * Field names do not match what each source supplies. For example, configProvider yields the
     * Analytics argument, stateProvider the StickersFragment and settingsHolder the ImageFetcher,
     * so go by the casts when rewiring.
     */
    public final Object get() {
        // Moshi comes from MoshiFactory's static holder rather than from an injected field. Both
        // Boolean providers are unboxed with booleanValue(), so a null from either throws
        // NullPointerException before the EditorBrick is built.
        return new EditorBrick((Activity) this.activityHolder.value,
                (GalleryHolder) this.settingsProvider.get(),
                (AttachPolicy) this.repositoryProvider.get(),
                (Moshi) MoshiFactory.InstanceHolder.INSTANCE.get(),
                (Analytics) this.configProvider.get(),
                (UiConfiguration) this.uiConfigHolder.value,
                (ImageSource) this.imageSourceHolder.value,
                (StickersFragment) this.stateProvider.get(),
                (CropBrick) this.controllerProvider.get(),
                (CropController) this.cropProvider.get(),
                (FingerPaintFragment) this.fingerPaintProvider.get(),
                ((Boolean) this.rotateEnabledProvider.get())
                        .booleanValue(),
                (ForcedCropAspectRatio) this.aspectRatioProvider.get(),
                ((Boolean) this.flagProvider.get())
                        .booleanValue(),
                (String) this.titleHolder.value,
                (ImageFetcher) this.settingsHolder.value,
                (AttachmentsConfig) this.paletteHolder.value);
    }
}
