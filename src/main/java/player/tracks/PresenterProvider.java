/*
 * Declares a single method, createPresenter, whose result type is Size2.
 */
package player.tracks;

import player.model.Size2;

public interface PresenterProvider {
    Size2 createPresenter();
}
