/*
 * Gives typed references to the avatar, name and shop name views of the post author layout, so
 * callers need no id lookups of their own. inflate builds the view tree and passes it to bind.
 * bind resolves the three children by id and wraps them with the root, which getRoot returns.
 */
package com.yandex.rhythm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.R;
import com.yandex.rhythm.feed.impl.views.PostAuthorAvatarImageView;

/**
 * Views of a post's author block (layout post_author_layout): the avatar, the name and the shop
 * name.
 */
public final class PostAuthorLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final PostAuthorAvatarImageView authorAvatar;
    @NonNull
    public final TextView authorName;
    @NonNull
    public final TextView shopName;

    private PostAuthorLayoutBinding(@NonNull LinearLayout rootView, @NonNull PostAuthorAvatarImageView authorAvatar,
            @NonNull TextView authorName, @NonNull TextView shopName) {
        this.rootView = rootView;
        this.authorAvatar = authorAvatar;
        this.authorName = authorName;
        this.shopName = shopName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostAuthorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false lets the root take the parent's layout params without being added. The
        // root is added by hand below only when attachToParent is true and a parent exists, so a
        // null parent yields a detached view.
        View root = inflater.inflate(R.layout.post_author_layout, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up by id; the first one missing is named in the exception. */
    @NonNull
    public static PostAuthorLayoutBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup. On failure it still holds the id of the view that
        // was not found, and no lookup after it runs.
        int id = R.id.post_author_avatar;
        PostAuthorAvatarImageView authorAvatar = ViewBindings.findChildViewById(rootView, id);
        if (authorAvatar != null) {
            id = R.id.post_author_name;
            TextView authorName = ViewBindings.findChildViewById(rootView, id);
            if (authorName != null) {
                id = R.id.post_author_shop_name;
                TextView shopName = ViewBindings.findChildViewById(rootView, id);
                if (shopName != null) {
                    // The constructor takes a LinearLayout, so any other root type makes this cast
                    // throw ClassCastException.
                    return new PostAuthorLayoutBinding((LinearLayout) rootView, authorAvatar, authorName, shopName);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
