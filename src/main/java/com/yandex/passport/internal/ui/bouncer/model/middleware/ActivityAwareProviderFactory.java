/*
 * Builds one of four unrelated objects on each get from three injected providers, chosen by the
 * variant fixed at construction. Variant 0 gives a StartSlothMiddleware from flags, a sloth
 * configuration and an event mapper, and 1 gives a DeletableAccountItem from an Activity, a wish
 * source and a delete dialog. Variant 2 gives a UserMenuSlothProvider from user-menu and sloth
 * dependencies and a wish consumer, and anything else gives a SendSmsCodeUseCase from a coroutine
 * component, an SMS code request and a common config. Each slot changes type with the variant, so
 * providers must be passed in the order the chosen branch casts them.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import android.app.Activity;

import com.yandex.passport.common.common.CommonConfig;
import com.yandex.passport.common.coroutine.CoroutineComponent;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.network.backend.requests.SmsCodeSendingRequest;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventMapper;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothConfiguration;
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.DeletableAccountItem;
import com.yandex.passport.internal.ui.bouncer.sloth.SlothDependencies;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuDependencies2;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothProvider;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuWishConsumer;
import com.yandex.passport.internal.usecase.SendSmsCodeUseCase;

import javax.inject.Provider;

public final class ActivityAwareProviderFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    /**
     * 0, 1 and 2 are matched exactly; any other value, such as 3 or -1, falls to the
     * SendSmsCodeUseCase branch.
     */
    public final int variant;

    public ActivityAwareProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // The variant selects which object this shared provider builds
        switch (variant) {
            case 0:
                {
                    // Each get calls all three providers anew and returns a fresh object; a
                    // provider that yields the wrong type throws ClassCastException at its cast.
                    FlagRepository flagRepository = (FlagRepository) firstProvider.get();
                    SlothConfiguration slothConfiguration = (SlothConfiguration) secondProvider.get();
                    BouncerEventMapper eventMapper = (BouncerEventMapper) thirdProvider.get();
                    return new StartSlothMiddleware(flagRepository, slothConfiguration, eventMapper);
                }
            case 1:
                {
                    // The first provider must yield an Android Activity here, while in the other
                    // variants that slot holds a non-UI dependency.
                    Activity activity = (Activity) firstProvider.get();
                    BouncerWishSource wishSource = (BouncerWishSource) secondProvider.get();
                    DeleteAccountDialog deleteDialog = (DeleteAccountDialog) thirdProvider.get();
                    return new DeletableAccountItem(activity, wishSource, deleteDialog);
                }
            case 2:
                {
                    UserMenuDependencies2 dependencies = (UserMenuDependencies2) firstProvider.get();
                    SlothDependencies slothDependencies = (SlothDependencies) secondProvider.get();
                    UserMenuWishConsumer wishConsumer = (UserMenuWishConsumer) thirdProvider.get();
                    return new UserMenuSlothProvider(dependencies, slothDependencies, wishConsumer);
                }
            default:
                {
                    CoroutineComponent coroutineComponent = (CoroutineComponent) firstProvider.get();
                    SmsCodeSendingRequest smsRequest = (SmsCodeSendingRequest) secondProvider.get();
                    CommonConfig commonConfig = (CommonConfig) thirdProvider.get();
                    return new SendSmsCodeUseCase(coroutineComponent, smsRequest, commonConfig);
                }
        }
    }
}
