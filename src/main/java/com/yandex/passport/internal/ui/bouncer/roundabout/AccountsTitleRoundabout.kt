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

internal class AccountsTitleRoundabout(activity: Activity) : slab.Slab {
    private val viewCreator = AccountsTitleViewCreator(activity)
    override val view: View get() = o().root
    fun o(): viewdsl.ViewHost<TextView> {
        return viewCreator
    }

    internal class AccountsTitleViewCreator(context: Activity) : viewdsl.ViewHost<TextView>(context) {
        public override fun dsl.SlabContext.layout(): TextView {
            // The view is built with no style attribute or style resource, so the unstyled branch
            // below always runs, which yields an AppCompatTextView.
            return CreateViewFunction.CREATE_VIEW.invoke(slab.ContextUtils.withTheme(this.ctx, 0), 0, 0).apply {
                // The receiver gets the new view only when it is a ViewAttachable; any other receiver
                // leaves it unattached here.
                if (this@layout is dsl.ViewAttachable) {
                    this@layout.onViewCreated(this)
                }
            }.also {
                // Size, color, font and text are applied after creation, so they override any
                // theme defaults the constructor picked up.
                it.setTextSize(24f)
                views.ViewStyler.setTextColorResource(it, R.color.passport_roundabout_text_primary)
                views.ViewStyler.setFontResource(it, R.font.ya_bold)
                it.setText(R.string.passport_accounts)
            }
        }

        // Builds a TextView; the styled constructors are used only when a style is given.
        private class CreateViewFunction : (Context, Int, Int) -> TextView {
            public override operator fun invoke(p0: Context, defStyleAttr: Int, defStyleRes: Int): TextView {
                // The styled constructors run only when a style attribute or resource is non-zero;
                // with both zero the plain constructors are used.
                return (if (defStyleAttr != 0 || defStyleRes != 0) {
                    when {
                        // The requested type is fixed to TextView, so this first branch always
                        // matches and the rest of this when never runs.
                        TextView::class.java == TextView::class.java -> TextView(p0, null, defStyleAttr, defStyleRes)
                        // The AppCompat constructors take no style resource, so defStyleRes is
                        // dropped for them.
                        TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(p0, null, defStyleAttr)
                        TextView::class.java == Button::class.java -> Button(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == ImageView::class.java -> ImageView(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(p0, null, defStyleAttr)
                        TextView::class.java == EditText::class.java -> EditText(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(p0, null, defStyleAttr)
                        TextView::class.java == Spinner::class.java -> Spinner(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == ImageButton::class.java -> ImageButton(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(p0, null, defStyleAttr)
                        TextView::class.java == CheckBox::class.java -> CheckBox(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(p0, null, defStyleAttr)
                        TextView::class.java == RadioButton::class.java -> RadioButton(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(p0, null, defStyleAttr)
                        TextView::class.java == CheckedTextView::class.java -> CheckedTextView(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == RatingBar::class.java -> RatingBar(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(p0, null, defStyleAttr)
                        TextView::class.java == SeekBar::class.java -> SeekBar(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(p0, null, defStyleAttr)
                        TextView::class.java == ProgressBar::class.java -> ProgressBar(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == Space::class.java -> Space(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == RecyclerView::class.java -> RecyclerView(p0, null, defStyleAttr)
                        TextView::class.java == View::class.java -> View(p0, null, defStyleAttr, defStyleRes)
                        TextView::class.java == Toolbar::class.java -> Toolbar(p0, null, defStyleAttr)
                        TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(p0, null, defStyleAttr)
                        // The switch type is built by SwitchCompatView and takes only the style attribute.
                        TextView::class.java == SwitchCompat::class.java -> switches.SwitchCompatView(p0, defStyleAttr)
                        TextView::class.java == widgets.StyledView::class.java -> widgets.StyledView(p0, null, defStyleAttr)
                        else -> viewdsl.FallbackViewFactory.createStyledFallbackView(TextView::class.java, p0, defStyleAttr, defStyleRes)
                    }
                } else when {
                    // With no style given, TextView and AppCompatTextView both map to
                    // AppCompatTextView, so the plain call returns that subclass.
                    TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java -> AppCompatTextView(p0, null)
                    TextView::class.java == Button::class.java -> Button(p0)
                    // The unstyled path swaps several framework widgets for their AppCompat
                    // versions; the styled path above keeps the framework class.
                    TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java -> AppCompatImageView(p0)
                    TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java -> AppCompatEditText(p0, null)
                    TextView::class.java == Spinner::class.java -> Spinner(p0)
                    TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java -> AppCompatImageButton(p0, null)
                    TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java -> AppCompatCheckBox(p0, null)
                    TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java -> AppCompatRadioButton(p0, null)
                    // RadioGroup has a case only on the unstyled path; a styled request for it
                    // falls to the styled fallback.
                    TextView::class.java == RadioGroup::class.java -> RadioGroup(p0)
                    TextView::class.java == CheckedTextView::class.java -> CheckedTextView(p0)
                    TextView::class.java == AutoCompleteTextView::class.java -> AutoCompleteTextView(p0)
                    TextView::class.java == MultiAutoCompleteTextView::class.java -> MultiAutoCompleteTextView(p0)
                    TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java -> AppCompatRatingBar(p0, null)
                    TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java -> AppCompatSeekBar(p0, null)
                    TextView::class.java == ProgressBar::class.java -> ProgressBar(p0)
                    TextView::class.java == Space::class.java -> Space(p0)
                    TextView::class.java == RecyclerView::class.java -> RecyclerView(p0, null)
                    TextView::class.java == View::class.java -> View(p0)
                    TextView::class.java == Toolbar::class.java -> Toolbar(p0, null)
                    TextView::class.java == FloatingActionButton::class.java -> FloatingActionButton(p0, null)
                    TextView::class.java == SwitchCompat::class.java -> switches.SwitchCompatView(p0)
                    else -> viewdsl.FallbackViewFactory.createFallbackView(p0, TextView::class.java)
                }) as TextView
            }

            companion object {
                /**
                 * One shared instance, as the function has no state.
                 */
                public val CREATE_VIEW: CreateViewFunction = CreateViewFunction()
            }
        }
    }
}
