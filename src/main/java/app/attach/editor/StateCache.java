/*
 * Keeps a process-wide map from FileInfo to EditorState behind a lazily created singleton;
 * putState stores only states that differ from the defaults EditorState.update builds.
 */
package app.attach.editor;

import com.yandex.attachments.base.FileInfo;

import java.util.HashMap;

public final class StateCache {
    public static volatile StateCache instance;
    public final HashMap<FileInfo, EditorState> states = new HashMap<>();

    public static synchronized StateCache getInstance() {
        if (instance == null) {
            instance = new StateCache();
        }
        return instance;
    }

    public final EditorState getState(FileInfo info) {
        // Null when nothing is stored for this file, which lets EditorState.update fall back to
        // defaults.
        return states.get(info);
    }

    public final void putState(FileInfo info, EditorState state) {
        HashMap<FileInfo, EditorState> states = this.states;
        // An untouched state is dropped instead of being stored
        if (state.offset == 0L &&
            state.length == info.dateAdded &&
            state.visible &&
            state.entities.isEmpty() &&
            state.cropRect == null) {
                states.remove(info);
        } else {
            states.put(info, state);
        }
    }
}
