/*
 * Builds a TextView for a createView call that takes a Context and two style integers, packaged as
 * a three-argument function object. invoke first checks whether defStyleAttr and defStyleRes are
 * both zero, then walks a chain of exact Class comparisons against TextView to choose a widget
 * constructor. Cases that no arm matches go to FallbackViewFactory, and the result is cast to
 * TextView. The constructor arguments are not kept as properties, so an instance holds no state of
 * its own. The companion holds the one shared instance, createViewReference.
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

/** Function reference to createView, specialised to build a TextView. */
class TextViewFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    TriFunction<Context, Int, Int, TextView> {
    /**
     * Builds the view for createView from the context, defStyleAttr (the default style attribute) and
     * defStyleRes (the default style resource). Both zero selects the plain constructors, and any non-zero
     * value selects the styled ones.
     */
    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): TextView {
        // Typed as the broad View so that every arm can be assigned to it, whatever widget class
        // that arm builds. Kotlin requires a single assignment on each path, which the if/else
        // below provides, and the cast at the return narrows the value back to TextView.
        val view: View?
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // Each test is exact Class equality, not a subtype check, and the target here is
            // TextView, so this first test holds. For example, invoke(context, 0, 0) returns
            // AppCompatTextView(context, null).
            view = if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                // Passing a null AttributeSet means no XML attributes reach the widget.
                AppCompatTextView(context, null)
            } else if (TextView::class.java == Button::class.java) {
                Button(context)
            } else if      (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) {
                // Arms that test a framework class or its AppCompat counterpart build the
                // AppCompat widget in both cases, so a target of ImageView would also yield
                // AppCompatImageView.
                AppCompatImageView(context)
            } else if (TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java) {
                AppCompatEditText(context, null)
            } else if (TextView::class.java == Spinner::class.java) {
                // Spinner, RadioGroup, CheckedTextView, the auto-complete views, ProgressBar and
                // Space use the framework one-argument constructor, because these arms name no
                // AppCompat counterpart.
                Spinner(context)
            } else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) {
                AppCompatImageButton(context, null)
            } else if (TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java) {
                AppCompatCheckBox(context, null)
            } else if (TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java) {
                AppCompatRadioButton(context, null)
            } else if (TextView::class.java == RadioGroup::class.java) {
                // RadioGroup has an arm only on this unstyled path, so on the styled path a
                // RadioGroup target would reach the styled fallback.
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
                // When no arm matches, the context and the target class go to createFallbackView,
                // and its result is still cast to TextView at the return.
                FallbackViewFactory.createFallbackView(context, TextView::class.java)
            }
        } else {
            // This test also compares TextView with itself. With any non-zero style, the result is
            // therefore a framework TextView built with both defStyleAttr and defStyleRes.
            view = if (TextView::class.java == TextView::class.java) {
                // Worked example: defStyleAttr = 0 and defStyleRes = 5 fail the both-zero test, so
                // this arm runs as TextView(context, null, 0, 5). A non-zero value in either
                // argument is enough to select the styled path.
                TextView(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == AppCompatTextView::class.java) {
                // AppCompat widgets take only the attribute argument here, so defStyleRes is not passed to
                // them in this chain.
                AppCompatTextView(context, null, defStyleAttr)
            } else if (TextView::class.java == Button::class.java) {
                // The framework widgets in this chain use the four-argument constructor, so they
                // receive defStyleRes as well as defStyleAttr.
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
                // RecyclerView, Toolbar and FloatingActionButton are called with three arguments,
                // like the AppCompat arms, so they also drop defStyleRes.
                RecyclerView(context, null, defStyleAttr)
            } else if (TextView::class.java == Toolbar::class.java) {
                Toolbar(context, null, defStyleAttr)
            } else if (TextView::class.java == View::class.java) {
                // View comes after Toolbar here but before it on the unstyled path. Because the
                // tests compare exact classes, the order matters only where two arms name the same
                // class, and none do here.
                View(context, null, defStyleAttr, defStyleRes)
            } else if (TextView::class.java == FloatingActionButton::class.java) {
                FloatingActionButton(context, null, defStyleAttr)
            } else if (TextView::class.java == SwitchCompat::class.java) {
                // This arm passes defStyleAttr alone, and there is no AttributeSet argument.
                SwitchCompatView(context, defStyleAttr)
            } else if (TextView::class.java == StyledView::class.java) {
                // StyledView has an arm only on this styled path, so a StyledView target with both
                // styles zero would reach createFallbackView instead.
                StyledView(context, null, defStyleAttr)
            } else {
                // Unlike the unstyled fallback, this call takes the class first and receives both
                // style values, so the requested style still reaches the fallback.
                FallbackViewFactory.createStyledFallbackView(TextView::class.java, context, defStyleAttr, defStyleRes)
            }
        }
        // This is an unchecked-by-compiler cast from View. It succeeds when the selected object is
        // a TextView, which AppCompatTextView and TextView both are, and any other type would
        // raise ClassCastException here.
        return view as TextView
    }

    /**
     * The companion is initialised once per class, so this gives a single shared instance that
     * callers can use instead of constructing their own.
     */
    companion object {
        @JvmField
        val createViewReference: TextViewFactory =
            TextViewFactory(3, ViewCreation::class.java, "createView",
                "createView(Landroid/content/Context;II)Landroid/view/View;", 1)
    }
}
