/*
 * Builds a new AttachChooserController on each get() call from fixed values kept in holders and
 * objects drawn from providers. Holder values are read and cast only inside get(), so every holder
 * must by then contain an object of the type noted beside its field. Provider-backed arguments are
 * fetched again on every call. Whether two controllers share a presenter, camera controller,
 * gallery controller or battery-state provider therefore depends on those providers, not on this
 * factory.
 */
package app.chooser2;

import android.app.Activity;

import app.chooser.permission.BatteryStateProvider;

import app.image4.ImageFetcher;

import attachments.data.PresenterHost;

import com.yandex.attachments.base.config.ForcedCropAspectRatio;
import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.chooser.AttachViewPresenter;

import javax.inject.Provider;

import app.camera.CameraController;

import callbacks.CallbackHolder;

import holders.ValueHolder;

public final class AttachViewPresenterFactory implements Provider
{
    public final ValueHolder activityHolder; // Activity
    public final Provider<AttachViewPresenter> presenterProvider; // AttachViewPresenter
    public final ValueHolder presenterStateHolder; // PresenterHost
    public final ValueHolder serviceHolder; // ImageFetcher
    public final Provider<CameraController> galleryProvider; // CameraController
    public final Provider<GalleryController> controllerProvider; // GalleryController
    public final Provider<BatteryStateProvider> stateStoreProvider; // BatteryStateProvider
    public final ValueHolder chooserHolder; // ChooserViewListener
    public final ValueHolder configHolder; // CallbackHolder
    public final ValueHolder uiConfigHolder; // UiConfiguration
    public final ValueHolder titleHolder; // String
    public final ValueHolder cropRatioHolder; // ForcedCropAspectRatio

    /**
     * Arguments are stored as given. The parameter named uiState feeds stateStoreProvider, and the
     * parameter named type feeds titleHolder.
     */
    public AttachViewPresenterFactory(ValueHolder activity, Provider presenter,
                               ValueHolder presenterHost, ValueHolder imageFetcher,
                               Provider gallery, Provider galleryController,
                               Provider uiState, ValueHolder chooserViewListener,
                               ValueHolder callbackHolder, ValueHolder uiConfig,
                               ValueHolder type, ValueHolder forcedCropAspectRatio)
    {
        activityHolder = activity;
        presenterProvider = presenter;
        presenterStateHolder = presenterHost;
        serviceHolder = imageFetcher;
        galleryProvider = gallery;
        controllerProvider = galleryController;
        stateStoreProvider = uiState;
        chooserHolder = chooserViewListener;
        configHolder = callbackHolder;
        uiConfigHolder = uiConfig;
        titleHolder = type;
        cropRatioHolder = forcedCropAspectRatio;
    }

    @Override
    public final Object get()
    {
        // Argument order must match the AttachChooserController constructor. A holder filled with
        // the wrong type is not caught when the factory is built: it throws ClassCastException
        // here, the first time a controller is requested.
        return new AttachChooserController(
                (Activity) activityHolder.value,
                presenterProvider.get(),
                (PresenterHost) presenterStateHolder.value,
                (ImageFetcher) serviceHolder.value,
                galleryProvider.get(),
                controllerProvider.get(),
                stateStoreProvider.get(),
                (ChooserViewListener) chooserHolder.value,
                (CallbackHolder) configHolder.value,
                (UiConfiguration) uiConfigHolder.value,
                (String) titleHolder.value,
                (ForcedCropAspectRatio) cropRatioHolder.value);
    }
}
