/*
 * Ends the chooser screen with the picked files. The whole list goes back as the "result_chose"
 * extra, together with whether the camera button was used. Each content-scheme uri is also put
 * into the result's ClipData with read permission, so the caller can open it.
 */
package app.chooser;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.yandex.attachments.activity.ChooserActivity;
import com.yandex.attachments.base.FileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.attach.editor.SheetState;

public final class ChooserSelectionListener implements SheetState.EditorView {
    public final ChooserActivity activity;

    public ChooserSelectionListener(ChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFilesChosen(List<FileInfo> chosenFiles, boolean viaCameraButton) {
        Intent data = new Intent();
        data.putExtra("result_chose", new ArrayList(chosenFiles));
        data.putExtra("aux_button", viaCameraButton);

        ClipData clipData = null;
        for (final FileInfo fileInfo : chosenFiles) {
            final Uri uri = fileInfo.uri;
            // A file with a null uri throws NullPointerException here, before any result is set.
            Objects.requireNonNull(uri);
            if ("content".equals(uri.getScheme())) {
                if (clipData == null) {
                    // The first content uri creates the ClipData with a wildcard MIME type, and
                    // later ones are appended to it. Other schemes get no entry.
                    clipData = new ClipData((CharSequence) null, new String[]{"*/*"}, new ClipData.Item(null, null, uri));
                } else {
                    clipData.addItem(new ClipData.Item(null, null, uri));
                }
            }
        }
        if (clipData != null) {
            data.setClipData(clipData);
            // 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. It is added only when at least one
            // content uri was found.
            data.addFlags(1);
        }
        ChooserActivity activity = this.activity;
        activity.setResult(-1, data);
        activity.finish();
    }
}
