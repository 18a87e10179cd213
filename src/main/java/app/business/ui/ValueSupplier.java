/*
 * Acts as a no-argument function whose result depends on classId. Cases 0 and 4 dispatch a
 * singleton action and return Unit. Cases 1 to 3 return a fragment's view-model factory from its
 * getter. Every other id reads a cached HTTP response's Content-Type header and returns the parsed
 * media type, or null. The target's runtime type must match the branch for its id.
 */
package app.business.ui;

import com.yandex.rhythm.bottomsheet.alert.AlertFragment;
import com.yandex.rhythm.business.post.create.CreatePostFragment;
import com.yandex.rhythm.collections.CollectionsFragment;
import com.yandex.rhythm.selfpage.mvi.BusinessScreenView;
import com.yandex.rhythm.selfpage.mvi.SelfPageUiEvent;

import app.feed.collections.CollectionsFeedViewHolder;
import app.feed.collections.FeedAction;

import coil.network.CacheResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.MediaType;

public final class ValueSupplier implements Function0 {
    public final Object target;
    public final int classId;

    public ValueSupplier(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // Only the default branch writes this.
        Object obj;
        Object receiver = this.target;
        switch (this.classId) {
            case 0:
                BusinessScreenView view = (BusinessScreenView) receiver;
                SelfPageUiEvent.ContentLoadingCompleted uiAction = SelfPageUiEvent.ContentLoadingCompleted.INSTANCE;
                view.dispatchAction(uiAction);
                return Unit.INSTANCE;
            case 1:
                AlertFragment alertFragment = (AlertFragment) receiver;
                return alertFragment.getViewModelFactory();
            case 2:
                CreatePostFragment createPostFragment = (CreatePostFragment) receiver;
                return createPostFragment.getViewModelFactory();
            case 3:
                CollectionsFragment collectionsFragment = (CollectionsFragment) receiver;
                return collectionsFragment.getViewModelFactory();
            case 4:
                CollectionsFeedViewHolder viewHolder = (CollectionsFeedViewHolder) receiver;
                FeedAction.BackClick uiAction2 = FeedAction.BackClick.INSTANCE;
                viewHolder.dispatchAction(uiAction2);
                return Unit.INSTANCE;
            default:
                CacheResponse response = (CacheResponse) receiver;
                // A missing header yields null directly, and OkHttp's MediaType.parse also returns
                // null for a value it cannot parse, so callers must handle null either way. For
                // example, "text/html; charset=utf-8" parses to type text and subtype html.
                String str = response.getResponseHeaders().get("Content-Type");
                if (str != null) {
                    obj = MediaType.parse(str);
                } else {
                    obj = null;
                }
                return obj;
        }
    }
}
