/*
 * Observer whose branch is fixed at construction by n. Its target must have the runtime type that
 * branch casts to.
 */
package app.callback;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.Observer;

import com.yandex.attachments.common.ui.RenderBrick;
import com.yandex.passport.internal.ui.domik.captcha.CaptchaFragment;

// Type 0 forwards an int to the render brick; any other type shows a captcha bitmap.
public final class ValueObserver implements Observer<Object> {
    public final int type;
    public final Object target;

    public ValueObserver(Object base, int n) {
        type = n;
        target = base;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                // Unboxing means a null value throws NullPointerException before updateProgress
                // runs.
                int n = (Integer) value;
                ((RenderBrick) target).updateProgress(n);
                break;
            }
            default: {
                Bitmap bitmap = (Bitmap) value;
                CaptchaFragment fragment = (CaptchaFragment) target;
                fragment.captchaImage.setImageBitmap(bitmap);
                // Made visible after the bitmap is set. A null bitmap still makes the view
                // visible, just with no image.
                fragment.captchaImage.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
