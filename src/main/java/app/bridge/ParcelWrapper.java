/*
 * Wraps one payload object whose meaning depends on an int type chosen at construction, so one
 * class can serve several roles. Depending on the constructor, the payload can be a reflective
 * constructor for createInstance or a deque of long scopes read by checkStackEmpty, currentScope
 * and expectScope. It can also be a list, a parcelable request that writeParcel sends over a
 * binder, or a dependencies object that getSlothSlab wires into a component. Each method casts
 * payload to the type it expects, so it works only on a wrapper built for that role.
 */
package app.bridge;

import android.os.Parcel;

import com.google.android.gms.auth.api.identity.SavePasswordRequest;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.yandex.passport.internal.report.C0_2;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayDeque;
import java.util.ArrayList;

import javax.inject.Provider;

import api.Dependency;
import callbacks.CallbackStub;
import calls.ParcelHandler;
import credentials.PasswordCallbackStub;
import credentials.PasswordHost;
import credentials.PasswordParcels;
import credentials.PasswordRemote;
import factories.ComponentFactory;
import fido.BinderConstants;
import fido.SubscriptionStateQuery;
import fido.WebViewSlothSerializer34;
import inject.BuilderChecks;
import providers.Providers;
import tasks.ResultCallback;
import app.dispatch.MultiRoleAdapter;

public final class ParcelWrapper implements ComponentFactory, ParcelHandler {
    /**
     * Selects the role. writeParcel branches on 2 versus any other value, and the int constructor
     * uses 6 to pick a list instead of a deque.
     */
    public final int type;
    /**
     * Untyped, mutable state shared by all methods. The (int, boolean) constructor leaves it null,
     * so it has to be assigned before any method that casts it is called.
     */
    public Object payload;

    /**
     * The boolean is ignored and payload stays null until it is assigned from outside.
     */
    public ParcelWrapper(int i, boolean z) {
        this.type = i;
    }

    public com.yandex.passport.sloth.ui.a_2 getSlothSlab() {
        // Payload goes through BuilderChecks.requireSet before it is cast and used as the source
        // for every dependency below.
        BuilderChecks.requireSet(com.yandex.passport.sloth.ui.dependencies.f_2.class,
                (com.yandex.passport.sloth.ui.dependencies.f_2) this.payload);
        com.yandex.passport.sloth.ui.dependencies.f_2 slothDependencies =
                (com.yandex.passport.sloth.ui.dependencies.f_2) this.payload;
        // The component's fields a through h are filled in order, and later steps read earlier
        // fields back. Moving a step ahead of the fields it reads would hand it null.
        com.yandex.passport.sloth.ui.a_2 slothSlabComponent = new com.yandex.passport.sloth.ui.a_2();
        com.yandex.passport.sloth.ui.dependencies.g_2 dependenciesProvider = slothSlabComponent.a =
                new com.yandex.passport.sloth.ui.dependencies.g_2(0, slothDependencies);
        com.yandex.passport.internal.ui.bouncer.d_2 paramProvider = slothSlabComponent.b =
                new com.yandex.passport.internal.ui.bouncer.d_2(3, slothDependencies);
        com.yandex.passport.internal.ui.bouncer.c_2 activityProvider =
                new com.yandex.passport.internal.ui.bouncer.c_2(2, slothDependencies);
        slothSlabComponent.c = Providers.of(
                new com.yandex.passport.internal.sloth.r_2(dependenciesProvider, paramProvider, activityProvider, 2));
        Provider dataProvider = slothSlabComponent.d = Providers.of(com.yandex.passport.sloth.ui.y_2.a_2.a);
        Provider<com.yandex.passport.sloth.ui.q_2> stringsProvider = slothSlabComponent.c;
        com.yandex.passport.internal.ui.bouncer.d_2 bouncer = slothSlabComponent.b;
        // Field e combines provider c, field b and the provider stored in field d, so c, b and d
        // must already be set here.
        slothSlabComponent.e = Providers.of(
                new com.yandex.passport.internal.di.module.o_2(stringsProvider, bouncer, dataProvider));
        slothSlabComponent.f = new com.yandex.passport.internal.ui.challenge.delete.f_2(1, slothDependencies);
        com.yandex.passport.internal.ui.bouncer.e_2 accountsDependency =
                new com.yandex.passport.internal.ui.bouncer.e_2(2, slothDependencies);
        // stateProvider and slabDataProvider both read field d. The jsApiProvider built here is
        // stored in field g and reused below.
        Provider<com.yandex.passport.sloth.ui.x_2> stateProvider = slothSlabComponent.d;
        Provider jsApiProvider = Providers.of(
                new com.yandex.passport.internal.core.accounts.w_2(accountsDependency, stateProvider));
        slothSlabComponent.g = jsApiProvider;
        C0_2 reportDependency = new C0_2(2, slothDependencies);
        Provider<com.yandex.passport.sloth.ui.r_2> webViewProvider = slothSlabComponent.e;
        Provider<com.yandex.passport.sloth.ui.x_2> slabDataProvider = slothSlabComponent.d;
        com.yandex.passport.internal.usecase.f_2 multiFactory =
                new com.yandex.passport.internal.usecase.f_2(webViewProvider, jsApiProvider, slabDataProvider, 1);
        com.yandex.passport.internal.di.module.J_2 servicesProvider =
                new com.yandex.passport.internal.di.module.J_2(1, slothDependencies);
        com.yandex.passport.sloth.ui.dependencies.g_2 dependencies = slothSlabComponent.a;
        com.yandex.passport.internal.ui.bouncer.d_2 slabBouncer = slothSlabComponent.b;
        com.yandex.passport.internal.ui.challenge.delete.f_2 deleteChallenge = slothSlabComponent.f;
        // The last provider, h, takes fields a, e, b and f plus jsApiProvider and the report,
        // factory and services objects built above.
        slothSlabComponent.h = Providers.of(new com.yandex.passport.sloth.ui.o_2(dependencies, webViewProvider,
                slabBouncer, deleteChallenge, jsApiProvider, reportDependency, multiFactory, slabDataProvider,
                servicesProvider));
        return slothSlabComponent;
    }

    public void checkStackEmpty() throws IOException {
        // Throws when scopes remain on the deque. The message gives the count and the element at
        // the head of the deque.
        ArrayDeque<Long> deque = (ArrayDeque<Long>) this.payload;
        if (!deque.isEmpty()) {
            String message = "data item not completed, stackSize: " + deque.size() + " scope: " + currentScope();
            throw new IOException(message);
        }
    }

    @Override
    public Object createInstance() {
        // Passing null as the varargs array invokes the constructor with no arguments.
        Constructor constructor = (Constructor) this.payload;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e2) {
            // The exception thrown by the constructor itself becomes the cause, not the reflective
            // wrapper.
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e2.getTargetException());
        } catch (IllegalAccessException e3) {
            // Access failures become an AssertionError rather than a RuntimeException, so code
            // that catches RuntimeException will not see them.
            throw new AssertionError(e3);
        }
    }

    @Override
    public void writeParcel(Object parcel, Object result) {
        // Type 2 sends PublicKeyCredentialCreationOptions with transaction code 1. Every other
        // type sends a SavePasswordRequest with code 2. Both write a callback stub that wraps the
        // result callback as a strong binder before the request.
        switch (type) {
            case 2:
                WebViewSlothSerializer34 webViewSlothSerializer34 = (WebViewSlothSerializer34) parcel;
                ResultCallback resultCallback = (ResultCallback) result;
                CallbackStub callbackStub = new CallbackStub(resultCallback);
                SubscriptionStateQuery subscriptionStateQuery = (SubscriptionStateQuery) webViewSlothSerializer34.getRemote();
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(subscriptionStateQuery.interfaceToken);
                // reading the field makes sure the class is initialized
                int binderMarker = BinderConstants.marker;
                obtain.writeStrongBinder(callbackStub);
                PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = (PublicKeyCredentialCreationOptions) this.payload;
                // Writes 1 before the options, the usual parcel marker that a non-null parcelable
                // follows.
                obtain.writeInt(1);
                publicKeyCredentialCreationOptions.writeToParcel(obtain, 0);
                subscriptionStateQuery.transact(obtain, 1);
                return;
            default:
                PasswordHost passwordHost = (PasswordHost) parcel;
                ResultCallback resultCallback2 = (ResultCallback) result;
                PasswordCallbackStub passwordCallbackStub = new PasswordCallbackStub(resultCallback2);
                PasswordRemote passwordRemote = (PasswordRemote) passwordHost.getRemote();
                SavePasswordRequest savePasswordRequest = (SavePasswordRequest) this.payload;
                // This branch takes its parcel from the remote instead of Parcel.obtain and leaves
                // the request layout to PasswordParcels.writeRequest.
                Parcel obtainParcel = passwordRemote.obtainParcel();
                // reading the field makes sure the class is initialized
                int parcelsMarker = PasswordParcels.marker;
                obtainParcel.writeStrongBinder(passwordCallbackStub);
                PasswordParcels.writeRequest(obtainParcel, savePasswordRequest);
                passwordRemote.transact(obtainParcel, 2);
                return;
        }
    }

    public long currentScope() {
        ArrayDeque<Long> deque = (ArrayDeque<Long>) this.payload;
        // An empty deque reports scope 0; otherwise the head element is returned without being
        // removed.
        if (deque.isEmpty()) {
            return 0L;
        }
        return deque.peek().longValue();
    }

    public void expectScope(long scope) throws IOException {
        long currentScope = currentScope();
        // Throws only when the scopes differ and the current one is -1 or -2; any other mismatch
        // returns quietly. With scope 5, a current scope of 5 or 7 returns and a current scope of
        // -1 throws.
        if (currentScope != scope) {
            if (currentScope != -1 && currentScope != -2) {
                return;
            }
            StringBuilder message = MultiRoleAdapter.stringBuilder("expected non-string scope or scope ", " but found ", scope);
            message.append(currentScope);
            throw new IOException(message.toString());
        }
    }

    /**
     * The Dependency argument is not stored; only the parcelable and the type are kept for
     * writeParcel.
     */
    public ParcelWrapper(Dependency dependency, AbstractSafeParcelable abstractSafeParcelable, int i) {
        this.type = i;
        this.payload = abstractSafeParcelable;
    }

    public ParcelWrapper(int i) {
        this.type = i;
        // Type 6 gets an ArrayList. Every other type gets an ArrayDeque with initial capacity 16,
        // which the scope methods cast to a deque of Long.
        switch (i) {
            case 6:
                this.payload = new ArrayList();
                return;
            default:
                this.payload = new ArrayDeque(16);
                return;
        }
    }

    public ParcelWrapper(Constructor constructor) {
        // Always type 1, holding the constructor that createInstance invokes.
        this.type = 1;
        this.payload = constructor;
    }
}
