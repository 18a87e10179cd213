package items

/** An item that a selection screen has selected (see selection.SelectionController). */
interface SelectedItem
