/*
 * Connects the chooser view to the app-wide selection kept in SelectionHolder. It pushes the
 * current selection into the view, submits the selected files with a message, and reports an
 * analytics event when a send finds nothing selected. The view is bound later and may be null. In
 * that case sendAttachments queues a retry in pendingActions, while updateView and the gallery
 * observer do nothing. SavedState carries an optional Bundle through a Parcel behind a presence
 * marker.
 */
package com.yandex.attachments.chooser;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.facebook.SelectionHolder;

import attachments.data.PresenterHost;

import io.appmetrica.analytics.IReporter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import androidx.lifecycle.Observer;

import com.yandex.attachments.base.FileInfo;

import kotlin.Unit;

import app.chooser2.ChooserView;

import callbacks.CallbackHolder;

import app.analytics.Analytics;

public final class AttachViewPresenter {
    public final Analytics analytics;
    public final PresenterHost uploadManager;
    public final CallbackHolder fileStore;
    /**
     * Holds Runnables saved while no view is bound; each one re-invokes sendAttachments with its
     * original arguments.
     */
    public final LinkedList pendingActions;
    public ChooserView view;
    /**
     * Starts true, and while it is true updateView leaves the view's visibility unchanged.
     */
    public boolean isFirstAttach;
    /** Shows each loaded gallery list in the bound view, if any, and then its camera tile. */
    public final Observer<List<FileInfo>> observer = files -> {
        if (view != null) {
            view.showFiles(files);
            view.onDone();
        }
    };

    public AttachViewPresenter(Activity activity,
        PresenterHost uploadManager,
        CallbackHolder fileStore) {
        this.pendingActions = new LinkedList();
        this.isFirstAttach = true;
        this.analytics = new Analytics(activity);
        this.uploadManager = uploadManager;
        this.fileStore = fileStore;
    }

    public final void sendAttachments(String text, boolean isMediaIncluded) {
        // The selection is read before the view check, but a queued retry reads it again when it
        // runs, so the retry may send a different set.
        ArrayList selected = SelectionHolder.getInstance().getSelectedList();

        if (view == null) {
            pendingActions.add((Runnable) () -> sendAttachments(text, isMediaIncluded));
            return;
        }
        // A non-empty selection goes to the view together with the text and the media flag. An
        // empty one only produces the analytics event, and only if a reporter exists.
        if (!selected.isEmpty()) {
            this.view.submit(selected, text, isMediaIncluded);
            return;
        }
        IReporter reporter = this.analytics.reporter;
        if (reporter != null) {
            reporter.reportEvent("upload not selected");
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void updateView() {
        if (this.view != null) {
            // With any file selected, the view gets onCancel; with none, it gets showEmpty.
            if (SelectionHolder.getInstance().getSelectedFiles().size() > 0) {
                this.view.onCancel();
            } else {
                this.view.showEmpty();
            }
        }
        ChooserView chooserView = this.view;
        if (chooserView != null && !isFirstAttach) {
            // The view is visible only when nothing is selected. For example, 0 selected files
            // makes it visible and 2 hide it.
            chooserView.setVisible(SelectionHolder.getInstance().getSelectedFiles().size() == 0);
        }
        ChooserView chooserView2 = this.view;
        if (chooserView2 != null) {
            // showItems always receives the current selected list, even when that list is empty.
            chooserView2.showItems(SelectionHolder.getInstance().getSelectedList());
        }
    }

    public static class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel source) {
                SavedState savedState = new SavedState(source);
                // A marker of 1 means a Bundle follows, and any other value leaves extras null.
                // This mirrors the marker that writeToParcel writes after the base state.
                if (source.readInt() == 1) {
                    savedState.extras = source.readBundle(
                        AttachViewPresenter.SavedState.class.getClassLoader());
                }
                return savedState;
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public Bundle extras;

        public SavedState(Parcel source) {
            super(source);
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The marker is written after the base state so that createFromParcel can read both in
            // the same order.
            if (this.extras != null) {
                out.writeInt(1);
                out.writeBundle(this.extras);
                return;
            }
            out.writeInt(0);
        }
    }
}
