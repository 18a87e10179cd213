package feedview

import feed3.FeedPresenter

/**
 * View scope of one feed layout (linear, grid or compact linear): hands the fragment the
 * controller it starts, saves and releases with its view.
 */
interface FeedView {

    val feedViewComponentController: FeedPresenter
}
