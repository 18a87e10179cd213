/*
 * Produces a TextView for a three-argument createView call that takes a Context, defStyleAttr and
 * defStyleRes. invoke computes the widget in one if/else expression. The outer test checks whether
 * both style values are zero, and each inner chain compares TextView by exact Class equality
 * against a list of widget classes. Unmatched targets go to FallbackViewFactory, and the value is
 * then cast to TextView. The constructor parameters are not stored, so the only shared object is
 * the companion's createViewReference instance.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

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

import functions.TriFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import switches.SwitchCompatView
import viewdsl.FallbackViewFactory
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.ViewFactory as ViewCreation
import widgets.StyledView

/** A second function reference to createView, specialised to build a TextView. */
class TextViewFactoryAlt(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    TriFunction<Context, Int, Int, TextView> {
    /**
     * This has the same contract as TextViewFactory.invoke. defStyleAttr and defStyleRes are the default style
     * attribute and resource, and both zero selects the unstyled constructors.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): TextView {
        // The whole if/else is an expression, so Kotlin infers the common supertype of all arms
        // for view and assigns it exactly once, with no separate declaration.
        val view = if (defStyleAttr == 0 && defStyleRes == 0) {
            // The left comparison is TextView against itself, so this test holds whenever both
            // styles are zero. As a worked case, invoke(context, 0, 0) yields
            // AppCompatTextView(context, null).
            if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                // A null AttributeSet is passed, so no XML attributes are applied to the widget.
                AppCompatTextView(context, null)
            } else if (TextView::class.java == Button::class.java) {
                Button(context)
            } else if      (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) {
                // Paired tests map the framework class and its AppCompat class to the same
                // AppCompat widget, so ImageView and AppCompatImageView would both build
                // AppCompatImageView.
                AppCompatImageView(context)
            } else if (TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context, null)
            } else if (TextView::class.java == Spinner::class.java) {
                // Classes tested alone here, such as Spinner, RadioGroup, CheckedTextView,
                // ProgressBar and Space, are built with the framework constructor that takes only
                // the context.
                Spinner(context)
            } else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context, null)
            } else if (TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context, null)
            } else if (TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context, null)
            } else if (TextView::class.java == RadioGroup::class.java) {
                // Only this unstyled chain tests RadioGroup. A RadioGroup target with a non-zero
                // style would go to createStyledFallbackView.
                RadioGroup(context)
            } else if (TextView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context)
            } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context)
            } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context)
            } else if (TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context, null)
            } else if (TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context, null)
            } else if (TextView::class.java == ProgressBar::class.java) {
                ProgressBar(context)
            } else if (TextView::class.java == Space::class.java) {
                Space(context)
            } else if (TextView::class.java == RecyclerView::class.java) {
                RecyclerView(context, null)
            } else if (TextView::class.java == View::class.java) {
                View(context)
            } else if (TextView::class.java == Toolbar::class.java) {
                Toolbar(context, null)
            } else if (TextView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context, null)
            } else if (TextView::class.java == SwitchCompat::class.java) {
                SwitchCompatView(context)
            } else {
                // With no match, createFallbackView receives the context and the target class, and
                // the cast at the return still requires a TextView.
                FallbackViewFactory.createFallbackView(context, TextView::class.java)
            }
        } else {
            // This test is also always true. Any non-zero style yields a framework TextView that
            // receives both defStyleAttr and defStyleRes.
            if (TextView::class.java == TextView::class.java) {
                // For example, defStyleAttr = 7 with defStyleRes = 0 is not both zero, so the call
                // becomes TextView(context, null, 7, 0), and the zero resource is passed through
                // unchanged.
                TextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatTextView::class.java) {
                // AppCompat constructors accept only the style attribute, so defStyleRes is dropped for
                // these arms.
                AppCompatTextView(context, null, defStyleAttr)
            } else if (TextView::class.java == Button::class.java) {
                // Framework arms such as this one call the four-argument constructor, so both
                // defStyleAttr and defStyleRes are honoured.
                Button(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == ImageView::class.java) {
                ImageView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatImageView::class.java) {
                AppCompatImageView(context, null, defStyleAttr)
            } else if (TextView::class.java == EditText::class.java) {
                EditText(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context, null, defStyleAttr)
            } else if (TextView::class.java == Spinner::class.java) {
                Spinner(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == ImageButton::class.java) {
                ImageButton(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context, null, defStyleAttr)
            } else if (TextView::class.java == CheckBox::class.java) {
                CheckBox(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context, null, defStyleAttr)
            } else if (TextView::class.java == RadioButton::class.java) {
                RadioButton(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context, null, defStyleAttr)
            } else if (TextView::class.java == CheckedTextView::class.java) {
                CheckedTextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == RatingBar::class.java) {
                RatingBar(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatRatingBar::class.java) {
                AppCompatRatingBar(context, null, defStyleAttr)
            } else if (TextView::class.java == SeekBar::class.java) {
                SeekBar(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatSeekBar::class.java) {
                AppCompatSeekBar(context, null, defStyleAttr)
            } else if (TextView::class.java == ProgressBar::class.java) {
                ProgressBar(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == Space::class.java) {
                Space(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == RecyclerView::class.java) {
                // RecyclerView, Toolbar and FloatingActionButton take three arguments here, so
                // defStyleRes does not reach them either.
                RecyclerView(context, null, defStyleAttr)
            } else if (TextView::class.java == Toolbar::class.java) {
                Toolbar(context, null, defStyleAttr)
            } else if (TextView::class.java == View::class.java) {
                // On this path View is tested after Toolbar, while the unstyled chain tests it
                // first. Since every test is exact equality on distinct classes, the order does
                // not change which arm runs.
                View(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context, null, defStyleAttr)
            } else if (TextView::class.java == SwitchCompat::class.java) {
                // Takes the context and defStyleAttr only, with no AttributeSet argument.
                SwitchCompatView(context, defStyleAttr)
            } else if (TextView::class.java == StyledView::class.java) {
                // StyledView is matched only on this styled path. With both styles zero, a
                // StyledView target would fall through to createFallbackView.
                StyledView(context, null, defStyleAttr)
            } else {
                // The styled fallback takes the class before the context and receives both style
                // values, unlike the unstyled fallback, which takes only the context and class.
                FallbackViewFactory.createStyledFallbackView(TextView::class.java, context, defStyleAttr, defStyleRes)
            }
        }
        // The cast narrows the inferred type to the declared return type. It holds for the
        // TextView and AppCompatTextView results, and anything that is not a TextView would throw
        // ClassCastException.
        return view as TextView
    }

    /**
     * Holds a single instance created when the companion is initialised, available to callers
     * without constructing their own.
     */
    companion object {
        @JvmField
        val createViewReference: TextViewFactoryAlt =
            TextViewFactoryAlt(3, ViewCreation::class.java, "createView",
                "createView(Landroid/content/Context;II)Landroid/view/View;", 1)
    }
}
