package app.profile.ui;

import feed.state.Action;

import app.ui.handler.MultiFunctionHandler;

import org.jetbrains.annotations.NotNull;

/**
 * Closed set of profile-screen events, each an Action handed to the state layer. Seven of them
 * carry no data and are shared singletons with class-based equality, a fixed hash and their bare
 * class name as toString. MenuOptionClick is the only event with a payload, an int optionId, and
 * it compares by that value.
 */
public interface UserProfileEvent extends Action {

    /**
     * A singleton with no fields, so the class alone identifies the event.
     */
    public final class AboutAppClick implements UserProfileEvent {

        @NotNull
        public static final AboutAppClick INSTANCE = new AboutAppClick();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Equality is by class only, so any AboutAppClick equals INSTANCE, not just INSTANCE
            // itself.
            if (!(obj instanceof AboutAppClick)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant keeps the hash consistent with class-only equality, because all
            // equal instances share it.
            return -1003342903;
        }

        @Override
        @NotNull
        public final String toString() {
            return "AboutAppClick";
        }
    }

    /**
     * Follows the same pattern as AboutAppClick: a stateless singleton compared by class.
     */
    public final class ContentFirstScroll implements UserProfileEvent {

        @NotNull
        public static final ContentFirstScroll INSTANCE = new ContentFirstScroll();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ContentFirstScroll)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1562408783;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ContentFirstScroll";
        }
    }

    public final class ContentLoadingCompleted implements UserProfileEvent {

        @NotNull
        public static final ContentLoadingCompleted INSTANCE = new ContentLoadingCompleted();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ContentLoadingCompleted)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Each singleton has its own hash constant, but equals, not the hash, is what tells
            // event kinds apart.
            return 326500861;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ContentLoadingCompleted";
        }
    }

    /**
     * Stateless, so matching by type and comparing with INSTANCE give the same result.
     */
    public final class LoginClick implements UserProfileEvent {

        @NotNull
        public static final LoginClick INSTANCE = new LoginClick();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginClick)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1226198390;
        }

        @Override
        @NotNull
        public final String toString() {
            return "LoginClick";
        }
    }

    /**
     * Unlike MenuOptionClick, it carries no option id and is shared as a singleton.
     */
    public final class MenuClick implements UserProfileEvent {

        @NotNull
        public static final MenuClick INSTANCE = new MenuClick();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MenuClick)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -703912162;
        }

        @Override
        @NotNull
        public final String toString() {
            return "MenuClick";
        }
    }

    /**
     * Because it carries a payload, it is built new for each use instead of being shared as an
     * INSTANCE.
     */
    public final class MenuOptionClick implements UserProfileEvent {
        public final int optionId;

        public MenuOptionClick(int optionId) {
            this.optionId = optionId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MenuOptionClick)) {
                return false;
            }
            // Equal only when the ids match: MenuOptionClick(3) equals another MenuOptionClick(3)
            // but not MenuOptionClick(4).
            return this.optionId == ((MenuOptionClick)obj).optionId;
        }

        @Override
        public final int hashCode() {
            // Hashes the id alone, consistent with equals, and any int, including zero or a
            // negative value, is accepted.
            return Integer.hashCode(this.optionId);
        }

        @Override
        @NotNull
        public final String toString() {
            return MultiFunctionHandler.appendPair(new StringBuilder("MenuOptionClick(optionId="), this.optionId, ')');
        }
    }

    /**
     * A stateless singleton, so repeated pulls produce equal values and nothing here tells one
     * pull from the next.
     */
    public final class PullToRefresh implements UserProfileEvent {

        @NotNull
        public static final PullToRefresh INSTANCE = new PullToRefresh();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PullToRefresh)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -656171952;
        }

        @Override
        @NotNull
        public final String toString() {
            return "PullToRefresh";
        }
    }

    /**
     * The last singleton event, and like the others its toString returns the bare class name.
     */
    public final class SubscriptionsClick implements UserProfileEvent {

        @NotNull
        public static final SubscriptionsClick INSTANCE = new SubscriptionsClick();

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubscriptionsClick)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1298590749;
        }

        @Override
        @NotNull
        public final String toString() {
            return "SubscriptionsClick";
        }
    }
}
