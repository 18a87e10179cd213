/*
 * Function0 whose kind picks what invoke produces: a freshly built application component, a thrown
 * failure, or a new LinkMovementHandler on each call.
 */
package app.ui.compat;

import com.yandex.rhythm.RhythmApplication;
import com.yandex.rhythm.di.application.ApplicationComponent;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import component.ComponentCreatedListener;

import text.links.LinkMovementHandler;

public final class ComponentFactory implements Function0 {
    public final int kind;

    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                RhythmApplication instance = RhythmApplication.application;
                ApplicationComponent appComponent = RhythmApplication.ComponentProvider.getApplicationStartComponent().getApplicationComponentFactory().createApplicationComponent();
                // Each initializer gets onComponentCreated in iteration order before the component
                // is returned, so callers receive it after all of them have run.
                Iterator it = appComponent.getInitializers().iterator();
                while (it.hasNext()) {
                    ((ComponentCreatedListener) it.next()).onComponentCreated();
                }
                return appComponent;
            // Kind 1 never returns a value; invoking it throws IllegalStateException with the
            // message No colors provided.
            case 1:
                throw new IllegalStateException("No colors provided");
            default:
                return new LinkMovementHandler();
        }
    }
}
