/*
 * Checkbox listener that adds viewer.i to, or removes it from, the set returned by D_2.e().h(). It
 * then reports the resulting set size and the extension derived from viewer.i.d through viewer.e,
 * and calls viewer.m().
 */
package app.callback;

import android.widget.CompoundButton;

import com.yandex.attachments.common.ui.ViewerBrick;

import files.ExportFiles;

import java.util.Set;

public final class SelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final ViewerBrick brick;

    public SelectionListener(ViewerBrick base) {
        brick = base;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ViewerBrick viewer = brick;

        Set selection = com.facebook.D_2.e().h();
        if (isChecked) {
            if (!viewer.f) {
                // Without f only one file stays selected.
                selection.clear();
            }
            selection.add(viewer.i);
        } else selection.remove(viewer.i);

        // The size is read after the change. Example: adding to a one-entry set gives 2, or 1 if
        // the set was cleared first.
        int count = com.facebook.D_2.e().h().size();
        String extension = ExportFiles.getExtension(viewer.i.d);
        viewer.e.reportSelection(count, "preview", extension, isChecked);
        viewer.m();
    }
}
