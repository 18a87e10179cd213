/*
 * Builds a view from a Context and a pair of style values, and returns it typed as
 * LottieAnimationViewBuilder. It does this through a TriFunction whose invoke is its only entry
 * point. invoke first picks one of two chains of class tests, depending on whether both style
 * values are zero. It then compares LottieAnimationViewBuilder's Class with a list of platform,
 * AppCompat, RecyclerView, Material and local widget classes, and builds the first one that
 * matches. Unless LottieAnimationViewBuilder is itself one of the listed classes, no test is true
 * and every call ends in FallbackViewFactory. One shared instance sits in the companion, and
 * invoke reads and writes no fields, so calls do not affect each other.
 */
package com.yandex.passport.sloth.ui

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
import com.yandex.passport.common.ui.view.LottieAnimationViewBuilder

import functions.TriFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import widgets.StyledView as StyledWidget
import switches.SwitchCompatView as ToggleSwitch
import viewdsl.FallbackViewFactory
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.ViewFactory

// Reference to ViewFactory.createView, fixed to build a LottieAnimationViewBuilder.
class LottieViewCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    TriFunction<Context, Int, Int, LottieAnimationViewBuilder> {

    /**
     * Accepts any combination of style values. The object from the chosen branch is cast to
     * LottieAnimationViewBuilder at the end, so whatever a branch or the fallback returns must be
     * of that type, or the cast throws ClassCastException.
     */
    override operator fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): LottieAnimationViewBuilder {
        // Only the case where both values are zero takes the unstyled chain; one nonzero value is
        // enough to select the styled chain. For example, defStyleAttr 0 with a nonzero
        // defStyleRes is styled. In the unstyled chain, a platform class that has an AppCompat
        // counterpart shares one branch with it, and that branch builds the AppCompat widget.
        // SwitchCompat maps to ToggleSwitch.
        return if (defStyleAttr == 0 && defStyleRes == 0) {
            // Each test compares Class objects by identity, so only an exact class matches, and a
            // subclass of a listed widget does not. Each class appears in one test per chain, so
            // at most one branch can be true. When nothing matches, createFallbackView receives
            // the context first and then LottieAnimationViewBuilder's Class.
            if (LottieAnimationViewBuilder::class.java == TextView::class.java || LottieAnimationViewBuilder::class.java == AppCompatTextView::class.java) AppCompatTextView(context, null)
            else if (LottieAnimationViewBuilder::class.java == Button::class.java) Button(context)
            else if (LottieAnimationViewBuilder::class.java == ImageView::class.java || LottieAnimationViewBuilder::class.java == AppCompatImageView::class.java) AppCompatImageView(context)
            else if (LottieAnimationViewBuilder::class.java == EditText::class.java || LottieAnimationViewBuilder::class.java == AppCompatEditText::class.java) AppCompatEditText(context, null)
            else if (LottieAnimationViewBuilder::class.java == Spinner::class.java) Spinner(context)
            else if (LottieAnimationViewBuilder::class.java == ImageButton::class.java || LottieAnimationViewBuilder::class.java == AppCompatImageButton::class.java) AppCompatImageButton(context, null)
            else if (LottieAnimationViewBuilder::class.java == CheckBox::class.java || LottieAnimationViewBuilder::class.java == AppCompatCheckBox::class.java) AppCompatCheckBox(context, null)
            else if (LottieAnimationViewBuilder::class.java == RadioButton::class.java || LottieAnimationViewBuilder::class.java == AppCompatRadioButton::class.java) AppCompatRadioButton(context, null)
            else if (LottieAnimationViewBuilder::class.java == RadioGroup::class.java) RadioGroup(context)
            else if (LottieAnimationViewBuilder::class.java == CheckedTextView::class.java) CheckedTextView(context)
            else if (LottieAnimationViewBuilder::class.java == AutoCompleteTextView::class.java) AutoCompleteTextView(context)
            else if (LottieAnimationViewBuilder::class.java == MultiAutoCompleteTextView::class.java) MultiAutoCompleteTextView(context)
            else if (LottieAnimationViewBuilder::class.java == RatingBar::class.java || LottieAnimationViewBuilder::class.java == AppCompatRatingBar::class.java) AppCompatRatingBar(context, null)
            else if (LottieAnimationViewBuilder::class.java == SeekBar::class.java || LottieAnimationViewBuilder::class.java == AppCompatSeekBar::class.java) AppCompatSeekBar(context, null)
            else if (LottieAnimationViewBuilder::class.java == ProgressBar::class.java) ProgressBar(context)
            else if (LottieAnimationViewBuilder::class.java == Space::class.java) Space(context)
            else if (LottieAnimationViewBuilder::class.java == RecyclerView::class.java) RecyclerView(context, null)
            else if (LottieAnimationViewBuilder::class.java == View::class.java) View(context)
            else if (LottieAnimationViewBuilder::class.java == Toolbar::class.java) Toolbar(context, null)
            else if (LottieAnimationViewBuilder::class.java == FloatingActionButton::class.java) FloatingActionButton(context, null)
            else if (LottieAnimationViewBuilder::class.java == SwitchCompat::class.java) ToggleSwitch(context)
            else FallbackViewFactory.createFallbackView(context, LottieAnimationViewBuilder::class.java)
        } else {
            // The styled chain passes both values to the four-argument platform constructors. The
            // AppCompat, RecyclerView, Toolbar, FloatingActionButton, ToggleSwitch and
            // StyledWidget constructors receive only defStyleAttr, so defStyleRes has no effect on
            // those widgets. RadioGroup has a branch only in the unstyled chain, and StyledWidget
            // only in this one, so each of them reaches the fallback in the other case. The styled
            // fallback takes the Class first, then the context and both style values.
            if (LottieAnimationViewBuilder::class.java == TextView::class.java) TextView(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == AppCompatTextView::class.java) AppCompatTextView(context, null, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == Button::class.java) Button(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == ImageView::class.java) ImageView(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == AppCompatImageView::class.java) AppCompatImageView(context, null, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == EditText::class.java) EditText(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == AppCompatEditText::class.java) AppCompatEditText(context, null, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == Spinner::class.java) Spinner(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == ImageButton::class.java) ImageButton(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == AppCompatImageButton::class.java) AppCompatImageButton(context, null, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == CheckBox::class.java) CheckBox(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == AppCompatCheckBox::class.java) AppCompatCheckBox(context, null, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == RadioButton::class.java) RadioButton(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == AppCompatRadioButton::class.java) AppCompatRadioButton(context, null, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == CheckedTextView::class.java) CheckedTextView(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == AutoCompleteTextView::class.java) AutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == MultiAutoCompleteTextView::class.java) MultiAutoCompleteTextView(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == RatingBar::class.java) RatingBar(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == AppCompatRatingBar::class.java) AppCompatRatingBar(context, null, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == SeekBar::class.java) SeekBar(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == AppCompatSeekBar::class.java) AppCompatSeekBar(context, null, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == ProgressBar::class.java) ProgressBar(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == Space::class.java) Space(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == RecyclerView::class.java) RecyclerView(context, null, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == Toolbar::class.java) Toolbar(context, null, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == View::class.java) View(context, null, defStyleAttr, defStyleRes)
            else if (LottieAnimationViewBuilder::class.java == FloatingActionButton::class.java) FloatingActionButton(context, null, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == SwitchCompat::class.java) ToggleSwitch(context, defStyleAttr)
            else if (LottieAnimationViewBuilder::class.java == StyledWidget::class.java) StyledWidget(context, null, defStyleAttr)
            else FallbackViewFactory.createStyledFallbackView(LottieAnimationViewBuilder::class.java, context, defStyleAttr, defStyleRes)
        } as LottieAnimationViewBuilder
    }

    /**
     * creator is built once when the companion is initialised and is shared by every caller.
     * Sharing works because invoke keeps nothing between calls.
     */
    companion object {
        @JvmField
        val creator = LottieViewCreator(3, ViewFactory::class.java, "createView",
            "createView(Landroid/content/Context;II)Landroid/view/View;", 1)
    }
}
