/*
 * After each text change, clamps the view's line count to at most getMaxLines() and stores it in
 * displayedLines. When the layout height is -3, it writes the value and requests a new layout only
 * if the value differs from the stored one. At any other height it writes the value with no
 * relayout. The before-change and on-change callbacks do nothing.
 */
package ui.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;

public final class LineCountWatcher implements TextWatcher {
    public final AutoLinesTextView $receiver;

    public LineCountWatcher(AutoLinesTextView receiver){
        $receiver = receiver;
    }

    @Override
    public final void afterTextChanged(Editable editable){
        // i starts at 1 so that an empty text, with a line count of 0, still keeps one line.
        int i = 1;
        AutoLinesTextView autoLinesTextView;
        autoLinesTextView = $receiver;
        ViewGroup.LayoutParams layoutParams = autoLinesTextView.getLayoutParams();
        // with a layout height of -3 a change of the shown line count also asks for a new layout
        if(layoutParams != null && layoutParams.height == -3){
            // For example, a line count of 7 with maxLines 5 gives 5, a count of 0 gives 1, and 3
            // gives 3; if displayedLines already holds that value, nothing happens.
            if(autoLinesTextView.displayedLines != (autoLinesTextView.getLineCount() == 0 ? 1
                    : autoLinesTextView.getLineCount() > autoLinesTextView.getMaxLines() ? autoLinesTextView.getMaxLines() : autoLinesTextView.getLineCount())){
                if (autoLinesTextView.getLineCount() != 0) {
                   if (autoLinesTextView.getLineCount() > autoLinesTextView.getMaxLines()) {
                       i = autoLinesTextView.getMaxLines();
                   } else {
                       i = autoLinesTextView.getLineCount();
                   }
                }
                   autoLinesTextView.displayedLines = i;
                    autoLinesTextView.requestLayout();
            }
        } else {
              // k is clamped the same way as i, but the value is stored on every change without
              // asking for a new layout.
              int k = 1;
              if (autoLinesTextView.getLineCount() != 0) {
                 if (autoLinesTextView.getLineCount() > autoLinesTextView.getMaxLines()) {
                    k = autoLinesTextView.getMaxLines();
                 } else {
                    k = autoLinesTextView.getLineCount();
                 }
              }
              autoLinesTextView.displayedLines = k;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence,int i,int i2,int i3){
    }

    @Override
    public final void onTextChanged(CharSequence charSequence,int i,int i2,int i3){
    }
}
