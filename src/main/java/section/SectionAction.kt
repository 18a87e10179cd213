package section

/** What the user did on a section. */
sealed interface SectionAction {
    /** The section was clicked. */
    data object Clicked : SectionAction
}
