/*
 * Binds the views of the search input's merged layout: an AppEditText, an image button that clears
 * it and a text button that ends the input. inflate adds the layout's children straight into the
 * given parent and then binds against that parent, so the parent serves as the root. bind can also
 * be used on a parent that already holds the views.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.yandex.rhythm.R;
import com.yandex.rhythm.core.view.AppEditText;

/**
 * The search input's merge layout: the edit text, the button that clears it and the button that
 * ends the input.
 */
public final class SearchTextInputBinding implements ViewBinding {
    @NonNull
    public final AppEditText input;

    @NonNull
    public final ImageView clearInputButton;

    @NonNull
    public final TextView inputDoneButton;

    /**
     * Private, unlike the view fields, so callers reach the root only through getRoot.
     */
    @NonNull
    private final ViewGroup rootView;

    public SearchTextInputBinding(@NonNull ViewGroup rootView, @NonNull AppEditText input,
            @NonNull ImageView clearInputButton, @NonNull TextView inputDoneButton) {
        this.rootView = rootView;
        this.input = input;
        this.clearInputButton = clearInputButton;
        this.inputDoneButton = inputDoneButton;
    }

    /**
     * Inflates the merge layout into parent, which must be the search input view itself.
     */
    @NonNull
    public static SearchTextInputBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent, this overload of inflate attaches the inflated views to it,
        // which a merge layout requires.
        inflater.inflate(R.layout.search_text_input, parent);
        return bind(parent);
    }

    @NonNull
    public static SearchTextInputBinding bind(@NonNull View view) {
        // As in the other bindings, id holds the current lookup, so the exception names the first
        // view not found.
        int id = R.id.input;
        AppEditText input = ViewBindings.findChildViewById(view, id);
        if (input != null) {
            id = R.id.clear_input_button;
            ImageView clearInputButton = ViewBindings.findChildViewById(view, id);
            if (clearInputButton != null) {
                id = R.id.input_done_button;
                TextView inputDoneButton = ViewBindings.findChildViewById(view, id);
                if (inputDoneButton != null) {
                    return new SearchTextInputBinding((ViewGroup) view, input, clearInputButton, inputDoneButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
