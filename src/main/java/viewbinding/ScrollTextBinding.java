/*
 * Holds a scrolling text page: title, body and footer texts inside a ScrollView root. The
 * constructor stores them in the order title, body, footer, and getRoot returns the scroll view
 * for the caller to attach.
 */
package viewbinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ScrollTextBinding implements ViewBinding {
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ScrollView rootView;

    public ScrollTextBinding(@NonNull ScrollView rootView, @NonNull TextView titleText, @NonNull TextView bodyText, @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
