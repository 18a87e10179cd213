/*
 * Holds the views of the post-saving screen. bind looks up the collections list, the done button
 * and the create-collection button under a root that is already inflated, and keeps them together
 * with that root. The lookups use findViewById, so they search the whole tree under the root,
 * including the root itself.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.R;

/**
 * Binding of layout/screen_saving_post: the new collection button, the list of collections to save
 * the post into and the button below it.
 */
public final class FragmentSavingPostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView doneButtonView;

    @NonNull
    public final TextView createCollectionButtonView;

    private FragmentSavingPostBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
            @NonNull TextView doneButtonView, @NonNull TextView createCollectionButtonView) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.doneButtonView = doneButtonView;
        this.createCollectionButtonView = createCollectionButtonView;
    }

    @NonNull
    public static FragmentSavingPostBinding bind(@NonNull View rootView) {
        RecyclerView recycler = rootView.findViewById(R.id.saving_post_recycler);
        TextView doneButtonView = rootView.findViewById(R.id.saving_post_done_button);
        TextView createCollectionButtonView = rootView.findViewById(R.id.saving_post_create_button);
        // All three views are checked together, so the message does not say which one is missing.
        // Any null stops the binding before the root is cast.
        if (recycler == null || doneButtonView == null || createCollectionButtonView == null) {
            throw new NullPointerException("Missing required view in saving post layout");
        }
        // The root must be a LinearLayout; a root of any other type fails here with a
        // ClassCastException.
        return new FragmentSavingPostBinding((LinearLayout) rootView, recycler, doneButtonView,
                createCollectionButtonView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
