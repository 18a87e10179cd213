package edits

import com.yandex.attachments.base.FileInfo

/** The editor's changes per file, kept for the whole process until the files are sent. */
class EditsStore private constructor() {
    private val states = HashMap<FileInfo?, EditState>()

    @Synchronized
    fun get(file: FileInfo?): EditState? = states[file]

    /** An untouched state (full length with sound, nothing drawn, no crop) is dropped, as StateCache does. */
    @Synchronized
    fun put(file: FileInfo?, state: EditState) {
        if (state.trimStart == 0L && state.trimEnd == file?.duration && state.keepSound &&
            state.entities.isEmpty() && state.cropRect == null
        ) {
            states.remove(file)
        } else {
            states[file] = state
        }
    }

    companion object {
        private val instance = EditsStore()

        @JvmStatic
        fun getInstance(): EditsStore = instance
    }
}
