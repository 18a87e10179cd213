package app.export

import androidx.lifecycle.MutableLiveData

/**
 * The one export of the attachments editor: the running [task], its progress in percent and its
 * result. A null result means the export was cancelled. The task reference is changed under this
 * object's lock.
 */
class ExportController private constructor() {

    /** The running export task; null while none runs. */
    @JvmField
    var task: Runnable? = null

    @JvmField
    val progress = MutableLiveData<Int>()

    @JvmField
    val result = MutableLiveData<ExportResult?>()

    /** Given to a task so it can report to this controller. */
    class Listener(@JvmField val controller: ExportController)

    companion object {
        private val instance = ExportController()

        @JvmStatic
        fun getInstance(): ExportController = instance
    }
}
