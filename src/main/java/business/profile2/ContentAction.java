/*
 * Screen events sent to the business profile screen: one singleton asks it to reload content, the
 * other asks it to show an error message. Each class has no fields, so it compares equal to any
 * instance of its own class, with a fixed hash and a short name.
 */
package business.profile2;

import feed.state.ScreenEvent;

import org.jetbrains.annotations.NotNull;

public interface ContentAction extends ScreenEvent {

    public static final class ReloadContentAction implements ContentAction {

        @NotNull
        public static final ReloadContentAction INSTANCE = new ReloadContentAction();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ReloadContentAction)) {
                return false;
            }
            // This is reached only for another instance of the same class, which counts as equal
            // because there is no state to compare.
            return true;
        }

        @Override
        public final int hashCode() {
            // The hash is fixed so that it stays consistent with equals, which treats every
            // instance as the same value.
            return 793296543;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ReloadContent";
        }
    }

    public static final class ShowErrorMessageAction implements ContentAction {

        @NotNull
        public static final ShowErrorMessageAction INSTANCE = new ShowErrorMessageAction();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ShowErrorMessageAction)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1115492893;
        }

        @Override
        @NotNull
        public final String toString() {
            return "ShowErrorMessage";
        }
    }
}
