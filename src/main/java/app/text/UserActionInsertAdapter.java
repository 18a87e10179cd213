package app.text;

import com.yandex.attachments.common.ui.crop.CropAngleWheel;

/**
 * Angle listener of the crop wheel. It only names the crop brick in target; the wheel's gesture
 * listener applies the new angle to that brick itself. kind tells the uses apart.
 */
public final class UserActionInsertAdapter implements CropAngleWheel.OnAngleChangedListener {
    public final int kind;
    public final Object target;

    public UserActionInsertAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
