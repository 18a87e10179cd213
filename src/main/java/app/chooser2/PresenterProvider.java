/*
 * Builds a new ChooserPresenter on every get call. It pulls the router, BatteryStateProvider and
 * interactor from their providers, and the activity, view listener and saved state from the a
 * field of the Vg.d_2 values given at construction.
 */
package app.chooser2;

import android.app.Activity;
import android.os.Bundle;

import app.chooser.interactor.ChooserInteractor;
import app.chooser.permission.BatteryStateProvider;
import app.chooser.presenter.ChooserPresenter;

import javax.inject.Provider;

public final class PresenterProvider implements Provider {
    public final Provider<ActivityResultRouter> ownerProvider;
    public final Vg.d_2 activityHolder;
    public final Vg.d_2 listenerHolder;
    public final Provider<BatteryStateProvider> repositoryProvider;
    public final Provider<ChooserInteractor> interactorProvider;
    public final Vg.d_2 savedStateHolder;

    /**
     * activityModule is not kept; only the providers and holders are stored.
     */
    public PresenterProvider(ActivityModule activityModule, Provider provider, Vg.d_2 valueHolder, Vg.d_2 valueHolder2, Provider provider2, Provider provider3, Vg.d_2 valueHolder3) {
        this.ownerProvider = provider;
        this.activityHolder = valueHolder;
        this.listenerHolder = valueHolder2;
        this.repositoryProvider = provider2;
        this.interactorProvider = provider3;
        this.savedStateHolder = valueHolder3;
    }

    @Override
    public final Object get() {
        ActivityResultRouter router = ownerProvider.get();
        // A non-null held value of another type makes these casts throw ClassCastException.
        Activity activity = (Activity) activityHolder.a;
        ChooserViewListener listener = (ChooserViewListener) listenerHolder.a;
        BatteryStateProvider repository = repositoryProvider.get();
        ChooserInteractor interactor = interactorProvider.get();
        Bundle savedState = (Bundle) savedStateHolder.a;
        // The router goes fourth here, although the constructor receives it first.
        return new ChooserPresenter(activity, listener, repository, router, interactor, savedState);
    }
}
