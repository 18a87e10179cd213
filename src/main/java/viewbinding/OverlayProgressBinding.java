package viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.core.view.OverlayProgressView;

/**
 * The root is an OverlayProgressView with one message TextView.
 */
public final class OverlayProgressBinding implements ViewBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final OverlayProgressView rootView;

    public OverlayProgressBinding(@NonNull OverlayProgressView rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
