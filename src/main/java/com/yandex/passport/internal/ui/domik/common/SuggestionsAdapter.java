/*
 * Shows text suggestions as buttons in a RecyclerView and reports the tapped text to the listener
 * given at construction. setSuggestions replaces the whole list and redraws every row. Each bind
 * gives its button a new click handler that captures that row's text.
 */
package com.yandex.passport.internal.ui.domik.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.passport.R;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionsAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list, and setSuggestions copies items into it, so later changes to the
     * caller's list do not show up here.
     */
    public final ArrayList<String> suggestions = new ArrayList<>();
    @NonNull
    public final SuggestionListener listener;

    public interface SuggestionListener {
        void onSuggestionSelected(@NonNull String res);
    }

    public final class SuggestionViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final Button suggestionButton;

        public SuggestionViewHolder(View even) {
            super(even);
            // The cast assumes the item layout's root view is a Button; any other root throws
            // ClassCastException.
            this.suggestionButton = (Button) even;
        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SuggestionViewHolder holder = (SuggestionViewHolder) viewHolder;
        String suggestion = this.suggestions.get(position);
        Button suggestionButton = holder.suggestionButton;
        suggestionButton.setText(suggestion);
        // The handler is replaced on every bind, so a recycled button reports its current text
        // rather than text from an earlier position.
        suggestionButton.setOnClickListener(v -> listener.onSuggestionSelected(suggestion));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new SuggestionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.passport_item_suggest, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.suggestions.size();
    }

    public SuggestionsAdapter(@NonNull SuggestionListener listener) {
        this.listener = listener;
    }

    /** Replaces the shown suggestions with these. */
    public final void setSuggestions(@NonNull List<String> items) {
        suggestions.clear();
        suggestions.addAll(items);
        notifyDataSetChanged();
    }
}
