/*
 * Describes an item that offers text identifiers together with an integer width and height.
 */
package player.tracks;

public interface SizedItem {
    String getDescription();

    int getHeight();

    String getId();

    String getLabel();

    int getWidth();
}
