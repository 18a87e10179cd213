package com.facebook

import com.yandex.attachments.base.FileInfo

/**
 * The attachments flow's current selection, shared by the chooser, viewer and editor. Files keep
 * the order in which they were selected.
 */
class SelectionHolder private constructor() {
    val selectedFiles = LinkedHashSet<FileInfo>()

    /** The selected files in selection order, as a fresh list. */
    val selectedList: ArrayList<FileInfo>
        get() = ArrayList(selectedFiles)

    companion object {
        private val instance = SelectionHolder()

        @JvmStatic
        fun getInstance(): SelectionHolder = instance
    }
}
