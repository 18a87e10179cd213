/*
 * Tracks a done click, then submits the DoneButtonClick's text to the model.
 */
package product.create

suspend fun CreatingProductModel.viewAction(viewAction: CreatingProductAction){
    this.trackEvent("clicked",arrayOf("done"),null)
    val text = (viewAction as CreatingProductAction.DoneButtonClick).text
    this.submit(text)
}
