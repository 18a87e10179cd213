/*
 * Casts each observed value to an Item, adds it to the editor through addEntity with a null second
 * argument, and sets the editor's bottom sheet to state 4. A value of another type throws
 * ClassCastException.
 */
package app.callback;

import androidx.lifecycle.Observer;

import com.yandex.attachments.common.model.Item;
import com.yandex.attachments.common.ui.EditorBrick;

import kotlin.Unit;

public final class ItemObserver implements Observer {
    public final EditorBrick editor;

    public ItemObserver(EditorBrick base) {
        editor = base;
    }

    @Override
    public final void onChanged(Object value) {
        Item item = (Item) value;
        EditorBrick brick = editor;
        brick.addEntity(item, null);
        brick.getBottomSheet().bottomSheet.setState(4);
        Unit unit = Unit.INSTANCE;
    }
}
