/*
 * Builds an Intent from a string array and a multiple-selection flag.
 */
package app.chooser2;

import android.content.Intent;

public interface ChooserIntentFactory {

    Intent createIntent(final String[] strArr, final boolean multiple);

}
