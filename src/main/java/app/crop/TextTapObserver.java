package app.crop;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;

import editor.EditorEvent;

/**
 * Opens the text sticker input when the editor reports a tap on its caption tool: the field is
 * emptied for a new sticker, shown and focused, and the keyboard is raised.
 */
public final class TextTapObserver implements Observer<EditorEvent> {
    public final TextStickerBrick brick;

    public TextTapObserver(TextStickerBrick brick) {
        this.brick = brick;
    }

    @Override
    public void onChanged(EditorEvent event) {
        if (event != EditorEvent.EVENT_EDITOR_TEXT_TAPPED) {
            return;
        }
        TextStickerBrick.Views views = (TextStickerBrick.Views) brick.views();
        brick.editingEntity = null;
        views.editText.setText("");
        brick.rootView.setVisibility(View.VISIBLE);
        views.editText.requestFocus();
        brick.inputMethodManager.showSoftInput(views.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
