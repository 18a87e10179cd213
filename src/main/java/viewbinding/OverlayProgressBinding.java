/*
 * Binds an overlay progress view whose content comes from a merge layout. inflate adds the
 * layout's children straight into the given parent, then bind finds the message text among them
 * and wraps the parent as the root. The cast in bind throws ClassCastException for any other
 * parent type.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.core.view.OverlayProgressView;

public final class OverlayProgressBinding implements ViewBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final OverlayProgressView rootView;

    public OverlayProgressBinding(@NonNull OverlayProgressView rootView, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    /**
     * Inflates the merge layout into parent, which must be the OverlayProgressView itself.
     */
    @NonNull
    public static OverlayProgressBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Called without an attachToRoot argument, so the inflated children are attached to parent
        // and bind can then find them under it.
        inflater.inflate(R.layout.overlay_progress, parent);
        return bind(parent);
    }

    @NonNull
    public static OverlayProgressBinding bind(@NonNull View view) {
        int id = R.id.message_text;
        TextView messageText = ViewBindings.findChildViewById(view, id);
        if (messageText == null) {
            // An absent message text is reported by its resource name rather than by the raw ID.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new OverlayProgressBinding((OverlayProgressView) view, messageText);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
