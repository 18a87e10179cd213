/*
 * Bridges platform differences for view outlines and color backgrounds. toColorStateList extracts
 * a ColorStateList from a plain color drawable, or from a ColorStateListDrawable on API 29 and
 * later, and returns null for anything else. setOutlinePath chooses the outline call by API level.
 * The nested classes wrap the single platform call each branch needs.
 */
package app.view.compat;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;

public final class OutlineHelper {

    public static ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        // ColorStateListDrawable exists only from API 29, so the type check is guarded by the
        // level test.
        if (Build.VERSION.SDK_INT >= 29) {
            if (drawable instanceof ColorStateListDrawable) {
                return ((ColorStateListDrawable) drawable).getColorStateList();
            }
        }
        return null;
    }

    public static void setOutlinePath(@NonNull Outline outline, @NonNull Path path) {
        // API 30 accepts any path. API 29 tries setConvexPath and tolerates rejection. Older
        // levels test convexity first and otherwise leave the outline untouched.
        if (Build.VERSION.SDK_INT >= 30) {
            PathOutlineApi30.applyPath(outline, path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                ConvexOutlineApi29.applyConvexPath(outline, path);
            } catch (IllegalArgumentException e) {
                // setConvexPath rejected the path; the outline is left as is.
            }
        } else if (path.isConvex()) {
            ConvexOutlineApi29.applyConvexPath(outline, path);
        }
    }

    public static final class ConvexOutlineApi29 {

        public static void applyConvexPath(@NonNull Outline outline, @NonNull Path path) {
            outline.setConvexPath(path);
        }
    }

    public static final class PathOutlineApi30 {

        public static void applyPath(@NonNull Outline outline, @NonNull Path path) {
            outline.setPath(path);
        }
    }
}
