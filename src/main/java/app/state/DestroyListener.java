/*
 * A single callback run when the owning activity is destroyed. ItemBuckets keeps a list of them.
 */
package app.state;

public interface DestroyListener {
    void onDestroy();
}
