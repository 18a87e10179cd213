/*
 * Declares one callback given a non-null container ViewGroup and a non-null MotionEvent.
 */
package ui.text;

import android.view.MotionEvent;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public interface TouchInterceptor {
    void onInterceptTouch(@NotNull ViewGroup container,@NotNull MotionEvent event);
}
