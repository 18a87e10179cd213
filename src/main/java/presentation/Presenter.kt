package presentation

/** Something whose shown state is brought up to date by [update] when a posted task runs. */
interface Presenter {

    /** Brings the shown state up to date. */
    fun update()
}
