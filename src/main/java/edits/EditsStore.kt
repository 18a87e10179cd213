package edits

import com.yandex.attachments.base.FileInfo

/** The editor's changes per file, kept for the whole process until the files are sent. */
class EditsStore private constructor() {
    private val states = HashMap<FileInfo?, EditState>()

    @Synchronized
    fun get(file: FileInfo?): EditState? = states[file]

    @Synchronized
    fun put(file: FileInfo?, state: EditState) {
        states[file] = state
    }

    companion object {
        private val instance = EditsStore()

        @JvmStatic
        fun getInstance(): EditsStore = instance
    }
}
