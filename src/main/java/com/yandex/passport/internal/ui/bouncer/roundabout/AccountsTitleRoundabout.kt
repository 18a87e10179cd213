/*
 * Builds a bold text view set to 24 scaled pixels that shows the passport_accounts string, and
 * exposes it as the view of a slab. AccountsTitleRoundabout creates one AccountsTitleViewCreator
 * from the activity and hands out that creator's root through o() and view. The creator's layout
 * gets a TextView from the shared CREATE_VIEW factory. It passes the view to the receiver when the
 * receiver is a ViewAttachable, then sets size, color, font and text. The factory picks its
 * constructors by whether either style value is non-zero, and in this file its only call asks for
 * a TextView with both style values at 0.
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
import com.yandex.passport.R

/**
 * A slab whose view is the root held by its single AccountsTitleViewCreator; the activity is used
 * only to build that creator.
 */
internal class AccountsTitleRoundabout(activity: Activity) : slab.Slab {
    /**
     * Created once with the roundabout, so every read of view or o() reaches this same host.
     */
    private val viewCreator = AccountsTitleViewCreator(activity)
    /**
     * A getter, not a stored field: root is fetched through o() on every access rather than cached
     * here.
     */
    override val view: View get() = o().root
    /**
     * Returns viewCreator typed only as ViewHost<TextView>, so callers see the host API and not
     * the concrete creator class.
     */
    fun o(): viewdsl.ViewHost<TextView> {
        return viewCreator
    }

    /**
     * Passes the activity to ViewHost as its context and overrides layout to build the styled text
     * view.
     */
    internal class AccountsTitleViewCreator(context: Activity) : viewdsl.ViewHost<TextView>(context) {
        /**
         * Runs with a SlabContext receiver, so ctx and the ViewAttachable check below refer to
         * that context, not to this creator.
         */
        public override fun dsl.SlabContext.layout(): TextView {
            // With defStyleAttr 0 and defStyleRes 0, CreateViewFunction takes its unstyled branch
            // and returns an AppCompatTextView built on the themed context.
            return CreateViewFunction.CREATE_VIEW.invoke(slab.ContextUtils.withTheme(this.ctx, 0), 0, 0).apply {
                // The receiver gets the new view only when it is a ViewAttachable; any other receiver
                // leaves it unattached here.
                if (this@layout is dsl.ViewAttachable) {
                    this@layout.onViewCreated(this)
                }
            }.also {
                // apply finishes before also starts, so the receiver gets the view before any of
                // this styling is applied; setTextSize with a single float argument uses scaled
                // pixels.
                it.setTextSize(24f)
                // Color and font are set through ViewStyler from resource ids rather than from
                // values resolved here.
                views.ViewStyler.setTextColorResource(it, R.color.passport_roundabout_text_primary)
                views.ViewStyler.setFontResource(it, R.font.ya_bold)
                // The text comes from a string resource, so it follows the context's locale.
                it.setText(R.string.passport_accounts)
            }
        }

        // Builds a TextView; the styled constructors are used only when a style is given.
        private class CreateViewFunction : (Context, Int, Int) -> TextView {
            /**
             * Builds one view for the given context and style values; the result of the when is
             * cast to TextView before it is returned.
             */
            public override operator fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): TextView {
                // If either value is non-zero, the styled constructors are used: (ctx, 0, 0) goes
                // to the second when, and (ctx, attr, 0) goes to the first.
                return (if (defStyleAttr != 0 || defStyleRes != 0) {
                    when {
                        // On this path the first comparison is already true, so the result is a
                        // platform TextView built with both style values, not an AppCompat class.
                        TextView::class.java == TextView::class.java -> TextView(context, null, defStyleAttr, defStyleRes)
                        // The AppCompat, RecyclerView, Toolbar and FloatingActionButton
                        // constructors in this when take only defStyleAttr, so defStyleRes is not
                        // applied on those branches.
                        TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null, defStyleAttr)
                        TextView::class.java == Button::class.java -> Button(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == ImageView::class.java -> ImageView(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context, null, defStyleAttr)
                        TextView::class.java == EditText::class.java -> EditText(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null, defStyleAttr)
                        TextView::class.java == Spinner::class.java -> Spinner(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == ImageButton::class.java -> ImageButton(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null, defStyleAttr)
                        TextView::class.java == CheckBox::class.java -> CheckBox(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null, defStyleAttr)
                        TextView::class.java == RadioButton::class.java -> RadioButton(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null, defStyleAttr)
                        TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == RatingBar::class.java -> RatingBar(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null, defStyleAttr)
                        TextView::class.java == SeekBar::class.java -> SeekBar(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null, defStyleAttr)
                        TextView::class.java == ProgressBar::class.java -> ProgressBar(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == Space::class.java -> Space(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == RecyclerView::class.java -> RecyclerView(context, null, defStyleAttr)
                        TextView::class.java == View::class.java -> View(context, null, defStyleAttr, defStyleRes)
                        TextView::class.java == Toolbar::class.java -> Toolbar(context, null, defStyleAttr)
                        TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null, defStyleAttr)
                        // The switch type is built by SwitchCompatView and takes only the style attribute.
                        TextView::class.java == SwitchCompat::class.java -> switches.SwitchCompatView(context, defStyleAttr)
                        TextView::class.java == widgets.StyledView::class.java -> widgets.StyledView(context, null, defStyleAttr)
                        else -> viewdsl.FallbackViewFactory.createStyledFallbackView(TextView::class.java, context, defStyleAttr, defStyleRes)
                    }
                } else when {
                    // On the unstyled path the platform and AppCompat classes share one branch
                    // that yields AppCompatTextView, so the result type differs from the styled
                    // path's TextView.
                    TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(context, null)
                    TextView::class.java == Button::class.java -> Button(context)
                    TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(context)
                    TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(context, null)
                    TextView::class.java == Spinner::class.java -> Spinner(context)
                    TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(context, null)
                    TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(context, null)
                    TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(context, null)
                    // RadioGroup has a case only on the unstyled path; a styled request for it
                    // falls to the styled fallback.
                    TextView::class.java == RadioGroup::class.java -> RadioGroup(context)
                    TextView::class.java == CheckedTextView::class.java -> CheckedTextView(context)
                    TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(context)
                    TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(context)
                    TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(context, null)
                    TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(context, null)
                    TextView::class.java == ProgressBar::class.java -> ProgressBar(context)
                    TextView::class.java == Space::class.java -> Space(context)
                    TextView::class.java == RecyclerView::class.java -> RecyclerView(context, null)
                    TextView::class.java == View::class.java -> View(context)
                    TextView::class.java == Toolbar::class.java -> Toolbar(context, null)
                    TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(context, null)
                    // Unlike the styled branch, SwitchCompatView here is built from the context
                    // alone.
                    TextView::class.java == SwitchCompat::class.java -> switches.SwitchCompatView(context)
                    else -> viewdsl.FallbackViewFactory.createFallbackView(context, TextView::class.java)
                }) as TextView
            }

            companion object {
                /**
                 * One shared instance; CreateViewFunction holds no fields, so every caller can use
                 * it without building a new one per call.
                 */
                public val CREATE_VIEW: CreateViewFunction = CreateViewFunction()
            }
        }
    }
}
