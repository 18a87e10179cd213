// Stands in for Material's password-toggle end icon delegate under its shrunk name (the library's
// class is package-private): only the members the app's click listener calls.
package com.google.android.material.textfield;

import android.widget.EditText;

/** The end icon of a password field that shows or masks the text. */
public class v_2 {
    /** The field's text input; null until the delegate is attached to one. */
    public EditText f;

    /**
     * Refreshes the icon's checked state from the field's current masking; the stand-in draws no
     * icon, so there is nothing to refresh.
     */
    public void q() {
    }
}
