/*
 * Assembles a SlothUi each time get is called. It pulls eleven collaborators, casts the untyped
 * provider results to the types the SlothUi constructor takes, and creates its own SlothJsApi and
 * WebViewSetup. The field names do not describe what each source supplies, so read get to see
 * which source feeds which constructor argument. The arguments are positional, so reordering them
 * in get changes which collaborator the slab receives.
 */
package com.yandex.passport.sloth.ui;

import android.app.Activity;

import com.yandex.passport.internal.di.module.ServicesProvider;
import com.yandex.passport.internal.report.DependencyProvider;
import com.yandex.passport.internal.ui.bouncer.ParamProvider;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverProvider;
import com.yandex.passport.internal.usecase.MultiFactory;
import com.yandex.passport.sloth.ui.dependencies.ActivityAttacher;
import com.yandex.passport.sloth.ui.dependencies.SlothActivityProvider;
import com.yandex.passport.sloth.ui.dependencies.SlothTheme;
import com.yandex.passport.sloth.ui.string.StringIdResolver;
import com.yandex.passport.sloth.ui.webview.WebViewComponents;
import com.yandex.passport.sloth.ui.webview.WebViewSetup;

import javax.inject.Provider;

public final class SlothSlabFactory implements Provider {
    public final SlothActivityProvider dependencies;
    public final Provider<SlothUiController> statePageProvider;
    public final ParamProvider bouncer;
    public final DeleteForeverProvider deleteChallenge;
    public final Provider<WishReportingDelegate> jsApiProvider;

    public final DependencyProvider reportHelper;
    public final MultiFactory useCase;
    public final Provider<UiEventForwarder> stateProvider;
    public final ServicesProvider moduleProvider;

    public SlothSlabFactory(SlothActivityProvider dependencies,
            Provider statePageProvider,
            ParamProvider bouncer,
            DeleteForeverProvider deleteChallenge,
            Provider jsApiProvider,
            DependencyProvider reportHelper,
            MultiFactory useCase,
            Provider stateProvider,
            ServicesProvider moduleProvider) {
        this.dependencies = dependencies;
        this.statePageProvider = statePageProvider;
        this.bouncer = bouncer;
        this.deleteChallenge = deleteChallenge;
        this.jsApiProvider = jsApiProvider;
        this.reportHelper = reportHelper;
        this.useCase = useCase;
        this.stateProvider = stateProvider;
        this.moduleProvider = moduleProvider;
    }

    @Override
    public final Object get() {
        // The result of dependencies is cast to Activity, so it must be a kind-0
        // SlothActivityProvider, the kind that returns the activity held by SlothDependencies.
        Activity activity = (Activity) dependencies.get();
        SlothUiController statePage = statePageProvider.get();
        // SlothJsApi and WebViewSetup are constructed here on every call, so no two slabs built by
        // this factory share either object.
        SlothJsApi jsApi = new SlothJsApi();
        // The untyped providers return Object. Each cast throws ClassCastException as soon as a
        // slab is created if a provider is wired to the wrong type, rather than failing later
        // during use.
        StringIdResolver strings = (StringIdResolver) bouncer.get();
        SlothTheme theme = (SlothTheme) deleteChallenge.get();
        WishReportingDelegate wishDelegate = jsApiProvider.get();
        ActivityAttacher lifecycleHostTypeResolver = (ActivityAttacher) reportHelper.get();
        WebViewComponents webViewComponents = (WebViewComponents) useCase.get();
        WebViewSetup webViewSetup = new WebViewSetup();
        // When this is SlothStateProvider, every slab gets its own new UiEventForwarder, because
        // that provider creates one per get.
        UiEventForwarder eventForwarder = stateProvider.get();
        SlothFlowSource flowSource = (SlothFlowSource) moduleProvider.get();
        return new SlothUi(activity, statePage, jsApi, strings, theme, wishDelegate, lifecycleHostTypeResolver, webViewComponents, webViewSetup, eventForwarder, flowSource);
    }
}
