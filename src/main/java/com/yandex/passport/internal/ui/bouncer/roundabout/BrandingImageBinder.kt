/*
 * Binds a custom account-list branding to an ImageView by loading its drawable resource into a
 * view that the binder owns. The binder builds one ImageViewHolder when it is constructed, hands
 * that holder out through target(), and bind writes the drawable into the holder's root view. The
 * holder's layout builds its view through ViewCreator with both style values at zero, so the view
 * comes out as an AppCompatImageView. The view is then attached only when the slab context
 * supports attaching.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.SeekBar
import android.widget.Space
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.yandex.passport.api.AccountListBranding
import com.yandex.passport.common.resources.DrawableResource
import com.yandex.passport.common.util.AppContextProvider
import binding.BaseBinder
import binding.BindingContext
import widgets.StyledView
import switches.SwitchCompatView
import viewdsl.AnimationTarget
import dsl.ContextUtils
import viewdsl.FallbackViewFactory
import viewdsl.ViewHost
import viewdsl.SlabContext
import viewdsl.ViewAttachable

/**
 * The generic parameters fix the view type to ImageView, the target to an AnimationTarget over it,
 * and the bound item to AccountListBranding.Custom. The activity is used only to build the holder.
 */
internal class BrandingImageBinder(
    activity: Activity,
) : BaseBinder<ImageView, AnimationTarget<ImageView>, AccountListBranding.Custom>() {

    /**
     * Built eagerly, once per binder, so every target() and bind() call works against this same
     * holder.
     */
    val holder = ImageViewHolder(activity)

    /**
     * Returns the holder itself rather than a new object; ImageViewHolder serves as the
     * AnimationTarget<ImageView>.
     */
    override fun target(): AnimationTarget<ImageView> {
        return holder
    }

    /**
     * Reads only the item's drawableRes and replaces whatever drawable the root view showed
     * before, so rebinding with another branding swaps the image.
     */
    override fun bind(
        item: AccountListBranding.Custom,
        context: BindingContext,
    ): Any {
        val customBranding = item

        val drawableRes = customBranding.drawableRes
        // Resolves the drawable through the holder's context, so activity theme attributes
        // apply to it.
        holder.root.setImageDrawable(DrawableResource.getDrawable(holder.root.context, drawableRes))

        // The Any result carries no value; callers get Unit after every bind.
        return Unit
    }

    /**
     * Builds its ImageView from the given activity's context through layout() below. It is a
     * nested class, not an inner one, so it holds no reference to the enclosing binder.
     */
    class ImageViewHolder(
        context: Activity,
    ) : ViewHost<ImageView>(context) {

        /**
         * The view is created on the context returned by ContextUtils.wrapContext rather than on
         * ctx itself.
         */
        override fun SlabContext.layout(): ImageView {
            // Zero for both style arguments sends ViewCreator down its default branch, which for
            // ImageView yields an AppCompatImageView. The cast back to ImageView holds because
            // AppCompatImageView extends ImageView.
            val root = ViewCreator(
                ContextUtils.wrapContext(
                    ctx,
                    0
                ),
                0,
                0
            ) as ImageView
            (this as? ViewAttachable)?.attachView(root)
            // Returns the same view whether or not it was attached. When the SlabContext is not
            // ViewAttachable, the as? cast yields null and attachView is skipped.
            return root
        }
    }

    // Instantiates the requested view type, preferring AppCompat variants when no style is given
    private object ViewCreator : Function3<Context, Int, Int, View> {

        /**
         * Takes a context and two style values and returns a View. Zero in both selects the
         * constructors without style arguments; a nonzero value in either selects the constructors
         * that receive them.
         */
        override operator fun invoke(
            ctx: Context,
            defStyleAttr: Int,
            defStyleRes: Int
        ): View =
            if (defStyleAttr == 0 && defStyleRes == 0) {
                // Every condition compares ImageView against a constant class, so the outcome is
                // fixed. The TextView and Button checks are false and the third check is true, so
                // this branch always returns AppCompatImageView(ctx).
                when {
                    ImageView::class.java == TextView::class.java || ImageView::class.java == AppCompatTextView::class.java ->
                        AppCompatTextView(ctx)
                    ImageView::class.java == Button::class.java -> Button(ctx)
                    ImageView::class.java == ImageView::class.java || ImageView::class.java == AppCompatImageView::class.java ->
                        AppCompatImageView(ctx)
                    ImageView::class.java == EditText::class.java || ImageView::class.java == AppCompatEditText::class.java ->
                        AppCompatEditText(ctx)
                    ImageView::class.java == Spinner::class.java -> Spinner(ctx)
                    ImageView::class.java == ImageButton::class.java || ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(ctx)
                    ImageView::class.java == CheckBox::class.java || ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx)
                    ImageView::class.java == RadioButton::class.java || ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx)
                    ImageView::class.java == RadioGroup::class.java -> RadioGroup(ctx)
                    ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(ctx)
                    ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx)
                    ImageView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(ctx)
                    ImageView::class.java == RatingBar::class.java || ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx)
                    ImageView::class.java == SeekBar::class.java || ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx)
                    ImageView::class.java == ProgressBar::class.java -> ProgressBar(ctx)
                    ImageView::class.java == Space::class.java -> Space(ctx)
                    ImageView::class.java == RecyclerView::class.java -> RecyclerView(ctx)
                    ImageView::class.java == View::class.java -> View(ctx)
                    ImageView::class.java == Toolbar::class.java -> Toolbar(ctx)
                    ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(ctx)
                    ImageView::class.java == SwitchCompat::class.java -> SwitchCompatView(ctx)
                    else -> FallbackViewFactory.createFallbackView(ctx, ImageView::class.java)
                } as ImageView
            } else {
                // Traced the same way, the first three checks (TextView, AppCompatTextView,
                // Button) fail and the fourth matches. A nonzero style therefore always yields a
                // plain ImageView built with defStyleAttr and defStyleRes, not an AppCompat one.
                when {
                    ImageView::class.java == TextView::class.java -> TextView(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == AppCompatTextView::class.java -> AppCompatTextView(ctx, null, defStyleAttr)
                    ImageView::class.java == Button::class.java -> Button(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == ImageView::class.java -> ImageView(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == AppCompatImageView::class.java -> AppCompatImageView(ctx, null, defStyleAttr)
                    ImageView::class.java == EditText::class.java -> EditText(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == AppCompatEditText::class.java -> AppCompatEditText(ctx, null, defStyleAttr)
                    ImageView::class.java == Spinner::class.java -> Spinner(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == ImageButton::class.java -> ImageButton(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(ctx, null, defStyleAttr)
                    ImageView::class.java == CheckBox::class.java -> CheckBox(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(ctx, null, defStyleAttr)
                    ImageView::class.java == RadioButton::class.java -> RadioButton(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(ctx, null, defStyleAttr)
                    ImageView::class.java == CheckedTextView::class.java -> CheckedTextView(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == MultiAutoCompleteTextView::class.java ->
                        MultiAutoCompleteTextView(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == RatingBar::class.java -> RatingBar(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(ctx, null, defStyleAttr)
                    ImageView::class.java == SeekBar::class.java -> SeekBar(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(ctx, null, defStyleAttr)
                    ImageView::class.java == ProgressBar::class.java -> ProgressBar(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == Space::class.java -> Space(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == RecyclerView::class.java ->
                        RecyclerView(ctx, null, defStyleAttr)
                    ImageView::class.java == Toolbar::class.java -> Toolbar(ctx, null, defStyleAttr)
                    ImageView::class.java == View::class.java -> View(ctx, null, defStyleAttr, defStyleRes)
                    ImageView::class.java == FloatingActionButton::class.java -> FloatingActionButton(ctx, null, defStyleAttr)
                    ImageView::class.java == SwitchCompat::class.java -> SwitchCompatView(ctx, defStyleAttr)
                    // StyledView has a case only in this styled path; in the default path above it
                    // has no case and would reach the fallback factory.
                    ImageView::class.java == StyledView::class.java -> StyledView(ctx, null, defStyleAttr)
                    else -> FallbackViewFactory.createStyledFallbackView(ImageView::class.java, ctx, defStyleAttr, defStyleRes)
                } as ImageView
            }
    }
}
