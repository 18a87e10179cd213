/*
 * Accepts only files that are images or videos; an argument that isn't a FileInfo fails the cast
 * with ClassCastException.
 */
package app.attach.editor;

import com.yandex.attachments.base.FileInfo;

import java.util.function.Predicate;

public final class AttachmentFilter implements Predicate {
    @Override
    public final boolean test(Object fileInfoObject) {
        FileInfo fileInfo = (FileInfo)fileInfoObject;
        return fileInfo.isImage() || fileInfo.isVideo();
    }
}
