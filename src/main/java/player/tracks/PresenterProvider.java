package player.tracks;

import media.Size2;

/**
 * Source of a Size2 instance for presenters.
 */
public interface PresenterProvider {
    Size2 createPresenter();
}
