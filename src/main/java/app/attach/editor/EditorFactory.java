/*
 * Assembles a new SheetState on every get from twenty collaborators: eighteen are taken from
 * ValueHolder fields through their value, and two from Provider fields whose get is called each
 * time. The constructor only stores references, so holders may be filled after construction as
 * long as they are set before get runs. Several holder names differ from what they carry, so the
 * casts in get, not the field names, show which SheetState parameter each holder feeds.
 */
package app.attach.editor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.yandex.attachments.base.config.ForcedCropAspectRatio;
import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.chooser.AttachLayout;
import com.yandex.attachments.chooser.menu.ChooserMenu;

import javax.inject.Provider;

import holders.ValueHolder;
import attachments.data.PresenterHost;
import interactor.InteractorHost;
import permissions.PermissionHandler;
import app.image4.ImageFetcher;
import callbacks.CallbackHolder;
import app.analytics.Analytics;
import media.ImageSource;
import actions.ViewModelHost;

/**
 * Builds a SheetState on each get by reading every holder at call time, so the holders must
 * be filled before get is called.
 */
public final class EditorFactory implements Provider {

    public final ValueHolder fragment;
    public final ValueHolder attachLayout;
    public final ValueHolder rootView;
    /**
     * Queried on every get, so each SheetState receives whatever this provider returns at that
     * moment.
     */
    public final Provider<PresenterHost> presenterProvider;
    /**
     * Carries the ImageFetcher handed to SheetState.
     */
    public final ValueHolder callbacks;
    /**
     * Carries the PermissionHandler handed to SheetState.
     */
    public final ValueHolder toolbar;
    /**
     * Carries the CallbackHolder handed to SheetState.
     */
    public final ValueHolder drawer;
    /**
     * Carries the ImageSource handed to SheetState.
     */
    public final ValueHolder fab;
    /**
     * Carries the SheetState.EditorView handed to SheetState.
     */
    public final ValueHolder menuProvider;
    public final ValueHolder uiConfiguration;
    public final ValueHolder savedState;
    /**
     * Carries the Analytics instance handed to SheetState.
     */
    public final ValueHolder resultStore;
    public final ValueHolder titleText;
    public final ValueHolder subtitleText;
    public final ValueHolder forcedCrop;
    public final ValueHolder aspectRatio;
    public final Provider<InteractorHost> interactorProvider;
    public final ValueHolder container;
    public final ValueHolder chooserMenu;
    public final ValueHolder viewModel;

    /**
     * Only stores the references; no holder is read and no provider is called until get.
     */
    public EditorFactory(ValueHolder fragment, ValueHolder attachLayout, ValueHolder rootView, Provider presenterProvider, ValueHolder callbacks, ValueHolder toolbar, ValueHolder drawer, ValueHolder fab, ValueHolder menuProvider, ValueHolder uiConfiguration, ValueHolder savedState, ValueHolder resultStore, ValueHolder titleText, ValueHolder subtitleText, ValueHolder forcedCrop, ValueHolder aspectRatio, Provider interactorProvider, ValueHolder container, ValueHolder chooserMenu, ValueHolder viewModel) {
        this.fragment = fragment;
        this.attachLayout = attachLayout;
        this.rootView = rootView;
        this.presenterProvider = presenterProvider;
        this.callbacks = callbacks;
        this.toolbar = toolbar;
        this.drawer = drawer;
        this.fab = fab;
        this.menuProvider = menuProvider;
        this.uiConfiguration = uiConfiguration;
        this.savedState = savedState;
        this.resultStore = resultStore;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.forcedCrop = forcedCrop;
        this.aspectRatio = aspectRatio;
        this.interactorProvider = interactorProvider;
        this.container = container;
        this.chooserMenu = chooserMenu;
        this.viewModel = viewModel;
    }

    @Override
    public final Object get() {
        // Each holder's value is cast to the type the SheetState constructor expects at that
        // position; a holder holding another type throws ClassCastException here.
        FragmentActivity fragment = (FragmentActivity) this.fragment.value;
        AttachLayout attachLayout = (AttachLayout) this.attachLayout.value;
        View rootView = (View) this.rootView.value;
        PresenterHost presenter = presenterProvider.get();
        ImageFetcher imageFetcher = (ImageFetcher) callbacks.value;
        PermissionHandler permissionHandler = (PermissionHandler) toolbar.value;
        CallbackHolder callbackHolder = (CallbackHolder) drawer.value;
        ImageSource imageSource = (ImageSource) fab.value;
        SheetState.EditorView editorView = (SheetState.EditorView) menuProvider.value;
        UiConfiguration uiConfiguration = (UiConfiguration) this.uiConfiguration.value;
        Bundle savedState = (Bundle) this.savedState.value;
        Analytics analytics = (Analytics) resultStore.value;
        // Either text may be null when its holder holds null, since a String cast lets null
        // through.
        String titleText = (String) this.titleText.value;
        String subtitleText = (String) this.subtitleText.value;
        // Unboxing means this holder must contain a non-null Boolean; a null value throws
        // NullPointerException before SheetState is built.
        boolean forcedCrop = (Boolean) this.forcedCrop.value;
        ForcedCropAspectRatio aspectRatio = (ForcedCropAspectRatio) this.aspectRatio.value;
        // Like the presenter, fetched anew on each get.
        InteractorHost interactorHost = interactorProvider.get();
        ViewGroup container = (ViewGroup) this.container.value;
        ChooserMenu chooserMenu = (ChooserMenu) this.chooserMenu.value;
        ViewModelHost viewModelHost = (ViewModelHost) viewModel.value;
        // Argument order must match the SheetState constructor exactly; adjacent parameters
        // of the same type, such as the two strings, would swap silently.
        return new SheetState(fragment, attachLayout, rootView, presenter, imageFetcher, permissionHandler, callbackHolder, imageSource, editorView, uiConfiguration, savedState, analytics, titleText, subtitleText, forcedCrop, aspectRatio, interactorHost, container, chooserMenu, viewModelHost);
    }
}
