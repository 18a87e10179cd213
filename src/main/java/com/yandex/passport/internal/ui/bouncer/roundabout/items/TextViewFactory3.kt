/*
 * Creates a TextView from a context, a default style attribute and a default style resource,
 * behind the TriFunction interface, through one shared instance. invoke picks a constructor by
 * comparing the requested class with a list of widget classes. The requested class is fixed as
 * TextView, so the first test in each list holds. If both style arguments are 0, the result is an
 * AppCompatTextView; otherwise it is a platform TextView built with both styles. Each call makes a
 * new view, and no state is kept between calls.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.util.AttributeSet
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
import viewdsl.FallbackViewFactory as ReflectiveViewFactory
import com.yandex.passport.internal.ui.challenge.logout.bottomsheet.ViewFactory
import switches.SwitchCompatView
import widgets.StyledView

/**
 * Reference to [ViewFactory]'s createView, specialized to produce a [TextView].
 */
class TextViewFactory3(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : TriFunction<Context, Int, Int, TextView> {
    /**
     * Shared instance that callers invoke. Its arguments describe ViewFactory.createView, which
     * takes a Context and two ints and returns a View, with arity 3.
     */
    companion object {
        @JvmField
        val instance = TextViewFactory3(3, ViewFactory::class.java, "createView", "createView(Landroid/content/Context;II)Landroid/view/View;", 1)
    }

    override fun invoke(context: Context, defStyleAttr: Int, defStyleRes: Int): TextView {
        // Both zeros mean no default style is asked for, so the short constructors are used. For
        // example, (ctx, 0, 0) yields AppCompatTextView(ctx, null), while (ctx, 0, someStyleRes)
        // goes to the styled list below.
        if (defStyleAttr == 0 && defStyleRes == 0) {
            // In this list a platform class and its AppCompat counterpart are tested together, so
            // asking for either one yields the AppCompat widget.
            val view: View?
            if (TextView::class.java == TextView::class.java || TextView::class.java == AppCompatTextView::class.java) {
                // TextView equals itself, so this branch is taken here and the AppCompat version
                // is returned as the TextView.
                view = AppCompatTextView(context, null as AttributeSet?)
            } else if (TextView::class.java == Button::class.java) {
                // Button and the other widgets here that have no AppCompat counterpart are built
                // with the constructor that takes only the context.
                view = Button(context)
            } else if (TextView::class.java == ImageView::class.java || TextView::class.java == AppCompatImageView::class.java) {
                view = AppCompatImageView(context)
            } else if (TextView::class.java == EditText::class.java || TextView::class.java == AppCompatEditText::class.java) {
                view = AppCompatEditText(context, null as AttributeSet?)
            } else if (TextView::class.java == Spinner::class.java) {
                view = Spinner(context)
            } else if (TextView::class.java == ImageButton::class.java || TextView::class.java == AppCompatImageButton::class.java) {
                view = AppCompatImageButton(context, null as AttributeSet?)
            } else if (TextView::class.java == CheckBox::class.java || TextView::class.java == AppCompatCheckBox::class.java) {
                view = AppCompatCheckBox(context, null as AttributeSet?)
            } else if (TextView::class.java == RadioButton::class.java || TextView::class.java == AppCompatRadioButton::class.java) {
                view = AppCompatRadioButton(context, null as AttributeSet?)
            } else if (TextView::class.java == RadioGroup::class.java) {
                view = RadioGroup(context)
            } else if (TextView::class.java == CheckedTextView::class.java) {
                view = CheckedTextView(context)
            } else if (TextView::class.java == AutoCompleteTextView::class.java) {
                view = AutoCompleteTextView(context)
            } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
                view = MultiAutoCompleteTextView(context)
            } else if (TextView::class.java == RatingBar::class.java || TextView::class.java == AppCompatRatingBar::class.java) {
                view = AppCompatRatingBar(context, null as AttributeSet?)
            } else if (TextView::class.java == SeekBar::class.java || TextView::class.java == AppCompatSeekBar::class.java) {
                view = AppCompatSeekBar(context, null as AttributeSet?)
            } else if (TextView::class.java == ProgressBar::class.java) {
                view = ProgressBar(context)
            } else if (TextView::class.java == Space::class.java) {
                view = Space(context)
            } else if (TextView::class.java == RecyclerView::class.java) {
                view = RecyclerView(context, null as AttributeSet?)
            } else if (TextView::class.java == View::class.java) {
                // The base View class is listed too, so asking for it yields a bare View.
                view = View(context)
            } else if (TextView::class.java == Toolbar::class.java) {
                view = Toolbar(context, null as AttributeSet?)
            } else if (TextView::class.java == FloatingActionButton::class.java) {
                view = FloatingActionButton(context, null as AttributeSet?)
            } else if (TextView::class.java == SwitchCompat::class.java) {
                // SwitchCompat is served by SwitchCompatView rather than by SwitchCompat itself.
                view = SwitchCompatView(context)
            } else {
                // Classes not listed go to ReflectiveViewFactory, which is given the context and
                // the class.
                view = ReflectiveViewFactory.createFallbackView(context, TextView::class.java)
            }
            // The cast succeeds only when the chosen widget is a TextView or a subclass; the
            // AppCompatTextView built above satisfies this.
            return view as TextView
        }
        // In the styled list, platform widgets get the four-argument constructor, which carries
        // both defStyleAttr and defStyleRes and needs API 21 or later.
        val view: View?
        if (TextView::class.java == TextView::class.java) {
            // This branch is also taken first, since TextView equals itself. For (ctx, someAttr,
            // someRes) the result is TextView(ctx, null, someAttr, someRes), a platform TextView,
            // not the AppCompat widget the unstyled path returns.
            view = TextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatTextView::class.java) {
            // AppCompat widgets, RecyclerView, Toolbar, FloatingActionButton and StyledView are
            // called with three arguments, so defStyleRes is not passed to them.
            view = AppCompatTextView(context, null as AttributeSet?, defStyleAttr)
        } else if (TextView::class.java == Button::class.java) {
            view = Button(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == ImageView::class.java) {
            view = ImageView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatImageView::class.java) {
            view = AppCompatImageView(context, null as AttributeSet?, defStyleAttr)
        } else if (TextView::class.java == EditText::class.java) {
            view = EditText(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatEditText::class.java) {
            view = AppCompatEditText(context, null as AttributeSet?, defStyleAttr)
        } else if (TextView::class.java == Spinner::class.java) {
            view = Spinner(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == ImageButton::class.java) {
            view = ImageButton(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatImageButton::class.java) {
            view = AppCompatImageButton(context, null as AttributeSet?, defStyleAttr)
        } else if (TextView::class.java == CheckBox::class.java) {
            view = CheckBox(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatCheckBox::class.java) {
            view = AppCompatCheckBox(context, null as AttributeSet?, defStyleAttr)
        } else if (TextView::class.java == RadioButton::class.java) {
            view = RadioButton(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatRadioButton::class.java) {
            view = AppCompatRadioButton(context, null as AttributeSet?, defStyleAttr)
        } else if (TextView::class.java == CheckedTextView::class.java) {
            view = CheckedTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AutoCompleteTextView::class.java) {
            view = AutoCompleteTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == MultiAutoCompleteTextView::class.java) {
            view = MultiAutoCompleteTextView(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == RatingBar::class.java) {
            view = RatingBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatRatingBar::class.java) {
            view = AppCompatRatingBar(context, null as AttributeSet?, defStyleAttr)
        } else if (TextView::class.java == SeekBar::class.java) {
            view = SeekBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == AppCompatSeekBar::class.java) {
            view = AppCompatSeekBar(context, null as AttributeSet?, defStyleAttr)
        } else if (TextView::class.java == ProgressBar::class.java) {
            view = ProgressBar(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == Space::class.java) {
            view = Space(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == RecyclerView::class.java) {
            view = RecyclerView(context, null as AttributeSet?, defStyleAttr)
        } else if (TextView::class.java == Toolbar::class.java) {
            view = Toolbar(context, null as AttributeSet?, defStyleAttr)
        } else if (TextView::class.java == View::class.java) {
            view = View(context, null as AttributeSet?, defStyleAttr, defStyleRes)
        } else if (TextView::class.java == FloatingActionButton::class.java) {
            view = FloatingActionButton(context, null as AttributeSet?, defStyleAttr)
        } else if (TextView::class.java == SwitchCompat::class.java) {
            // SwitchCompatView receives only the style attribute; defStyleRes is not passed.
            view = SwitchCompatView(context, defStyleAttr)
        } else if (TextView::class.java == StyledView::class.java) {
            // StyledView appears only in the styled list; with both styles 0, the same class would
            // reach the unstyled fallback instead.
            view = StyledView(context, null as AttributeSet?, defStyleAttr)
        } else {
            // The styled fallback takes the class first, then the context and both style values,
            // an order different from the unstyled fallback.
            view = ReflectiveViewFactory.createStyledFallbackView(TextView::class.java, context, defStyleAttr, defStyleRes)
        }
        // The same cast rule applies as on the unstyled path: the widget must be a TextView or a
        // subclass, or a ClassCastException is thrown.
        return view as TextView
    }
}
