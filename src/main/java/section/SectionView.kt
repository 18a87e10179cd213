package section

/** A section of a screen that handles its own user actions. */
interface SectionView {
    fun onAction(action: SectionAction)
}
