package app.state;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Three independent lists, created empty and never reassigned.
 */
public final class ItemBuckets {
    @NotNull
    public final ArrayList entries = new ArrayList();
    @NotNull
    public final ArrayList selections = new ArrayList();
    @NotNull
    public final ArrayList labels = new ArrayList();
}
