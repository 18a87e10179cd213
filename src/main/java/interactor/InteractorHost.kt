package interactor

/**
 * The attachments screen's interactor, made once per screen by the chooser's providers and kept
 * by SheetState. Nothing in the tree calls a member of it, so none is written.
 */
class InteractorHost
