package common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.yandex.attachments.base.FileInfo;

/**
 * Bitmap transforms of the media editor.
 */
public final class ImageFilters {

    private ImageFilters() {
    }

    /**
     * Draws [source] scaled, moved and rotated as the crop view shows it, and keeps the part under
     * [crop]. The crop rect is in the file's pixels; a decoded bitmap of another width is mapped to
     * them first. A positive [maxSize] bounds the longer side of the result.
     */
    public static Bitmap transform(FileInfo fileInfo, Bitmap source, RectF crop, float scale,
                                   float translateX, float translateY, float rotation, int maxSize,
                                   boolean flipHorizontal, boolean flipVertical) {
        float fileScale = fileInfo.width > 0 ? (float) source.getWidth() / fileInfo.width : 1f;
        float outScale = 1f;
        float longer = Math.max(crop.width(), crop.height()) * fileScale;
        if (maxSize > 0 && longer > maxSize) {
            outScale = maxSize / longer;
        }
        int width = Math.max(1, Math.round(crop.width() * fileScale * outScale));
        int height = Math.max(1, Math.round(crop.height() * fileScale * outScale));

        Matrix matrix = new Matrix();
        float centerX = source.getWidth() / 2f;
        float centerY = source.getHeight() / 2f;
        matrix.postScale(flipHorizontal ? -scale : scale, flipVertical ? -scale : scale, centerX, centerY);
        matrix.postRotate(rotation, centerX, centerY);
        matrix.postTranslate(translateX * fileScale - crop.left * fileScale,
                translateY * fileScale - crop.top * fileScale);
        matrix.postScale(outScale, outScale);

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
