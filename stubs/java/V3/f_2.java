// Stands in for a view of the maker's view-building library under its shrunk name; a merged
// callback only shows it (sets its visibility), so it is a plain View.
package V3;

import android.content.Context;
import android.view.View;

public class f_2 extends View {

    public f_2(Context context) {
        super(context);
    }
}
