/*
 * Holds the single TextView that makes up the whole onboarding_agreements layout. inflate creates
 * the view and hands it to bind, which checks the root's type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.onboarding.welcome.R;

/**
 * Binding of layout/onboarding_agreements: the terms of use text with its link.
 */
public final class AgreementsBinding implements ViewBinding {
    @NonNull
    public final TextView agreements;

    private AgreementsBinding(@NonNull TextView agreements) {
        this.agreements = agreements;
    }

    @NonNull
    public static AgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. The root is added
        // by hand below when attachToParent is set, and parent must then be non-null.
        View root = inflater.inflate(R.layout.onboarding_agreements, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AgreementsBinding bind(@NonNull View rootView) {
        // The layout's root must itself be the TextView; any other view is rejected with a
        // NullPointerException whose message is "rootView".
        if (!(rootView instanceof TextView)) {
            throw new NullPointerException("rootView");
        }
        return new AgreementsBinding((TextView) rootView);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return agreements;
    }
}
