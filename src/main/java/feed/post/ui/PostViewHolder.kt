/*
 * Builds a recycler view holder for a post: init resolves each required child of the item view,
 * casts it to its expected widget type and bundles the results into a PostPagerBinding. Lookup
 * fails while the holder is being constructed. A missing child throws NullPointerException naming
 * the resource, and a child of the wrong type throws ClassCastException. After init, the binding
 * and an empty disposables list are ready for the code that binds data to the holder.
 */
package feed.post.ui

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.yandex.rhythm.core.view.PageIndicatorsView
import com.yandex.rhythm.feed.impl.views.PostDescriptionView
import com.yandex.rhythm.feed.impl.views.PostNavigationButtonView
import app.recyclerview.LayoutViewHolder
import androidx.viewbinding.ViewBindings
import viewbinding.PostPagerBinding
import app.core.Disposable

/**
 * The resource number goes to LayoutViewHolder, which supplies itemView; init below requires that
 * itemView is a ConstraintLayout.
 */
public open class PostViewHolder(parent: ViewGroup) : LayoutViewHolder(parent, 2131558540) {
    public val binding: PostPagerBinding
    public val disposables: ArrayList<Disposable>

    init {
        val itemView = this.itemView

        // Looks up a child of the layout and fails with its resource name when it is missing.
        fun requireChild(id: Int): View = ViewBindings.findChildViewById<View>(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))

        val firstView = requireChild(2131361977)
        // The barrier is looked up only to check that it exists and has the right type; the
        // binding never receives it.
        requireChild(2131361978) as Barrier
        val descriptionView = requireChild(2131362194) as PostDescriptionView
        val firstImage = requireChild(2131362214) as ImageView
        val secondImage = requireChild(2131362346) as ImageView
        // The root must be a ConstraintLayout or this cast throws; it is passed twice below, first
        // as the binding root and again in the sixth slot.
        val root = itemView as ConstraintLayout
        val firstContainer = requireChild(2131362356) as ConstraintLayout
        val secondView = requireChild(2131362357)
        val thirdView = requireChild(2131362358)
        val secondContainer = requireChild(2131362359) as ConstraintLayout
        val thirdImage = requireChild(2131362590) as ImageView
        val fourthImage = requireChild(2131362591) as ImageView
        val imageButton = requireChild(2131362655) as ImageButton
        val fifthImage = requireChild(2131362693) as ImageView
        val navigationButton = requireChild(2131362724) as PostNavigationButtonView
        val frame = requireChild(2131362805) as FrameLayout
        val pageIndicators = requireChild(2131362808) as PageIndicatorsView
        val textView = requireChild(2131362861) as TextView
        val sixthImage = requireChild(2131362996) as ImageView
        val pager = requireChild(2131363019) as ViewPager2
        val seventhImage = requireChild(2131363075) as ImageView

        // Argument order must match the PostPagerBinding constructor exactly, because neighbouring
        // parameters share types (ImageView, View, ConstraintLayout), so a swap would pass every
        // type check unnoticed.
        this.binding = PostPagerBinding(
            root, firstView, descriptionView, firstImage, secondImage, root, firstContainer, secondView,
            thirdView, secondContainer, thirdImage, fourthImage, imageButton, fifthImage, navigationButton,
            frame, pageIndicators, textView, sixthImage, pager, seventhImage
        )
        this.disposables = ArrayList()
    }
}
