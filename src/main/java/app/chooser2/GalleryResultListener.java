/*
 * Turns a picker result into FileInfo objects and passes them to the chooser. Only RESULT_OK with
 * non-null data is handled; any other outcome is dropped silently. A ClipData holding items takes
 * priority. The single data Uri is used only when ClipData is absent or empty. For a document Uri
 * returned through OPEN_DOCUMENT, persistable read permission is requested; a SecurityException
 * there is swallowed, so the file is still delivered. In both branches the files go to showFiles
 * with the picker's source, or "system gallery" if the source is null.
 */
package app.chooser2;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.yandex.attachments.base.FileInfo;

import files.ExportFiles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GalleryResultListener implements ActivityResultRouter.ActivityResultListener
{
    public final GalleryPicker gallery;

    public GalleryResultListener(GalleryPicker gallery)
    {
        this.gallery = gallery;
    }

    @Override
    public final void onActivityResult(Intent data, int resultCode)
    {
        GalleryPicker galleryPicker = gallery;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ClipData firstClipData = data.getClipData();
                // ClipData with zero items counts as absent and falls through to the single-Uri
                // branch.
                if (firstClipData != null && firstClipData.getItemCount() > 0) {
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        int itemCount = clipData.getItemCount();
                        // The list is pre-sized to the item count; three picked items give three
                        // FileInfo entries, in pick order.
                        ArrayList files = new ArrayList(itemCount);
                        for (int i = 0; i < itemCount; i++) {
                            ClipData.Item it = clipData.getItemAt(i);
                            FileInfo file = ExportFiles.fromUri(galleryPicker.activity, it.getUri());
                            files.add(file);
                            Uri uri = it.getUri();
                            String action = galleryPicker.action;
                            // Permission is persisted only for document URIs from an OPEN_DOCUMENT
                            // launch; under any other action the Uri is used as returned.
                            if (DocumentsContract.isDocumentUri(galleryPicker.activity, uri) &&
                                    "android.intent.action.OPEN_DOCUMENT".equals(action)) {

                                try {
                                    galleryPicker.activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } catch (SecurityException ignored) {
                                }
                            }
                        }
                        ChooserViewListener chooserViewListener = galleryPicker.chooser;
                        String source = galleryPicker.source;
                        if (source == null) source = "system gallery";

                        // Both branches pass the same false and true flags, so single and multiple
                        // picks reach the chooser the same way.
                        chooserViewListener.showFiles(source, false, true, files);
                    }
                } else if (data.getData() != null) {

                    Uri uri = data.getData();
                    String action = galleryPicker.action;
                    if (DocumentsContract.isDocumentUri(galleryPicker.activity, uri) &&
                            "android.intent.action.OPEN_DOCUMENT".equals(action)) {

                        try {
                            galleryPicker.activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (SecurityException ignored) {
                        }
                    }

                    // A single pick becomes an immutable one-element list.
                    List<FileInfo> files = Collections.singletonList(
                            ExportFiles.fromUri(galleryPicker.activity, uri));

                    ChooserViewListener chooserViewListener = galleryPicker.chooser;
                    String source = galleryPicker.source;
                    if (source == null) source = "system gallery";
                    chooserViewListener.showFiles(source, false, true, files);
                }
            }
        }
    }
}
