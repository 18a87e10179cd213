package app.post3;

import com.yandex.rhythm.business.post.create.TelsaNoAction;
import com.yandex.rhythm.business.post.create.TelsaNoView;

public final class BackPressCallback extends c.o_2 {
    public final TelsaNoView model;

    public BackPressCallback(TelsaNoView model) {
        // Registered as enabled, so back presses are intercepted from the start.
        super(true);
        this.model = model;
    }

    @Override
    public final void a() {
        TelsaNoAction.CloseClick uiAction = TelsaNoAction.CloseClick.instance;
        this.model.dispatchAction(uiAction);
    }
}
