/*
 * Gives typed access to the avatar image, title text and verified badge of the post business
 * layout. inflate creates the view tree and hands it to bind. bind finds each child by id, and
 * only when all three exist does it wrap them with the root that getRoot returns.
 */
package com.yandex.rhythm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.rhythm.R;

/**
 * Views of a post's business block (layout post_business_layout): the avatar, the title and the
 * verified badge.
 */
public final class PostBusinessLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView businessAvatar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView verifiedUser;

    private PostBusinessLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView businessAvatar,
            @NonNull TextView titleText, @NonNull ImageView verifiedUser) {
        this.rootView = rootView;
        this.businessAvatar = businessAvatar;
        this.titleText = titleText;
        this.verifiedUser = verifiedUser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so the root gets the parent's layout params but is
        // not yet its child. The root is added below only when attachToParent is true and parent
        // is not null.
        View root = inflater.inflate(R.layout.post_business_layout, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the views up by id; the first one missing is named in the exception. */
    @NonNull
    public static PostBusinessLayoutBinding bind(@NonNull View rootView) {
        // Each step sets id just before its lookup, so when a view is absent id names that view.
        // The nesting also skips every lookup after the first failure.
        int id = R.id.post_business_avatar;
        ImageView businessAvatar = ViewBindings.findChildViewById(rootView, id);
        if (businessAvatar != null) {
            id = R.id.post_business_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.post_business_verified;
                ImageView verifiedUser = ViewBindings.findChildViewById(rootView, id);
                if (verifiedUser != null) {
                    // rootView must be a LinearLayout for this cast; a root of another type throws
                    // ClassCastException here instead of the missing-view exception.
                    return new PostBusinessLayoutBinding((LinearLayout) rootView, businessAvatar, titleText, verifiedUser);
                }
            }
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        // The exception thrown is a NullPointerException even though nothing is dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
