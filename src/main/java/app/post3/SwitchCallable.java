package app.post3;

import android.graphics.Bitmap;
import android.graphics.Movie;

import ui.blur.BlurViewExtensionsKt;

import com.yandex.passport.internal.ui.autologin.AutoLoginRetryActivity;
import com.yandex.rhythm.business.post.create.TelsaNoAction;
import com.yandex.rhythm.business.post.create.TelsaNoView;
import com.yandex.rhythm.feed.impl.rv.FeedRecyclerViewStateManager;
import com.yandex.rhythm.feed.impl.rv.ManagerItemCallback;

import debugpanel.PanelAction;

import feed3.FeedAction;

import footer.FooterPresenter;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okio.BufferedSource;
import okio.Okio;

import app.ui.player.ImageItemViewHolder;
import app.ui.player.ImageLoadAction;

import app.business.search.BusinessSearchFragment;

/**
 * One callable covering several actions; kind selects the branch and fixes the runtime type target
 * must have, otherwise the cast throws.
 */
public final class SwitchCallable implements Function0 {
    public final int kind;
    public final Object target;

    public SwitchCallable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        // Kinds 0 to 6 are matched explicitly; any other value casts target to
        // BusinessSearchFragment.
        switch (this.kind) {
            case 0:
                TelsaNoAction.DescriptionClick descriptionClick = TelsaNoAction.DescriptionClick.INSTANCE;
                ((TelsaNoView) obj).dispatchAction(descriptionClick);
                return Unit.INSTANCE;
            case 1:
                PanelAction.SettingsAction.SendLogsButtonClick sendLogsClick = PanelAction.SettingsAction.SendLogsButtonClick.INSTANCE;
                ((Function1) obj).invoke(sendLogsClick);
                return Unit.INSTANCE;
            case 2:
                ImageLoadAction loadAction = ((ImageItemViewHolder) obj).getOnContentReady();
                // A holder with no load action set does nothing.
                if (loadAction != null) {
                    loadAction.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                int ignored = AutoLoginRetryActivity.INIT_TRIGGER;
                AutoLoginRetryActivity activity = (AutoLoginRetryActivity) obj;
                activity.setResult(0);
                activity.finish();
                // Unlike the other cases, this one returns null instead of Unit.
                return null;
            case 4:
                FeedRecyclerViewStateManager manager = (FeedRecyclerViewStateManager) obj;
                return BlurViewExtensionsKt.observeBlurInsets(manager.getRecyclerView(), new ManagerItemCallback(manager));
            case 5:
                g3.p_2 decoder = (g3.p_2) obj;
                boolean rewriteFrameDelay = decoder.c;
                g3.t_2 imageSource = decoder.a;
                BufferedSource source;
                // When the flag is set, the source is wrapped in an extra buffered layer before
                // decoding; otherwise it is decoded as is.
                if (rewriteFrameDelay) {
                    source = Okio.buffer(new g3.n_2(imageSource.e()));
                } else {
                    source = imageSource.e();
                }
                Movie movie;
                // Closes the source, keeping a decoding failure as the primary error.
                try {
                    movie = Movie.decodeStream(source.inputStream());
                } catch (Throwable error) {
                    try {
                        // Rethrowing inside try with finally closes the source while keeping the
                        // decoding error as the one propagated.
                        throw error;
                    } finally {
                        CloseableKt.closeFinally(source, error);
                    }
                }
                CloseableKt.closeFinally(source, null);
                // A null movie or a zero or negative size is treated as a failed decode.
                if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                    throw new IllegalStateException("Failed to decode GIF.");
                }
                boolean opaque = movie.isOpaque();
                o3.m_2 options = decoder.b;
                // An opaque image uses RGB_565 when the option allows it; if the requested config
                // fails the check, ARGB_8888 is used instead.
                Bitmap.Config config = opaque && options.g ? Bitmap.Config.RGB_565
                        : t3.d_2.a(options.b) ? Bitmap.Config.ARGB_8888 : options.b;
                p3.f_2 scale = options.e;
                i3.b_2 drawable = new i3.b_2(movie, config, scale);
                o3.n_2 parameters = options.l;
                // Animation parameters are looked up, then the defaults are applied.
                parameters.b("coil#repeat_count");
                // -1 is set here as the repeat count regardless of the parameter looked up.
                drawable.r = -1;
                parameters.b("coil#animation_start_callback");
                parameters.b("coil#animation_end_callback");
                parameters.b("coil#animated_transformation");
                drawable.s = null;
                drawable.t = r3.a_2.UNCHANGED;
                drawable.u = false;
                // Redraw so the defaults just assigned take effect.
                drawable.invalidateSelf();
                return new g3.e_2(drawable, false);
            case 6:
                ((FooterPresenter) obj).dispatcher.dispatch(FeedAction.OpenSearchButtonClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                return ((BusinessSearchFragment) obj).getViewModelFactory();
        }
    }
}
