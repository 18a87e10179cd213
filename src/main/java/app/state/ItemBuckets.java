package app.state;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Three independent lists of the main activity's listeners, created empty and never reassigned:
 * told when the activity is destroyed, on each touch, and on each key event.
 */
public final class ItemBuckets {
    @NotNull
    public final ArrayList<DestroyListener> entries = new ArrayList<>();
    @NotNull
    public final ArrayList<TouchListener> selections = new ArrayList<>();
    @NotNull
    public final ArrayList<KeyListener> labels = new ArrayList<>();
}
