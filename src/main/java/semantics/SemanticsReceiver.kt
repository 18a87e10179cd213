package semantics

/** The receiver that semantics properties are set on: Compose's own. */
typealias SemanticsReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver
