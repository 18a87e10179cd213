/*
 * Finite state machine whose states are registered with addState and linked with addTransition,
 * where each transition is keyed by an int condition code that is unique per source state.
 * handleEvent turns an AnalyticsEvents value into its code, runs the matching transition's
 * listener and moves currentState to the transition's target. A stopped machine ignores events,
 * and an unmatched event throws unless ignoresUnmatched is set. currentState must be assigned
 * before the first event arrives.
 */
package statemachine;

import app.dispatch2.SwitchDispatcher;

import app.callback.AnalyticsEvents;

import app.tasks2.SwitchHandler;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class StateMachine<T> {
    /**
     * When true, an event with no matching transition from currentState is dropped silently
     * instead of throwing.
     */
    public boolean ignoresUnmatched = false;
    public State currentState;
    public State initialState;
    /**
     * Maps each source State to the set of Transitions leaving it; a state with no outgoing
     * transitions has no entry.
     */
    public final ArrayMap transitions;
    public final ArraySet states = new ArraySet(0);
    public final SwitchDispatcher dispatcher;
    public boolean stopped = false;

    public StateMachine(SwitchDispatcher dispatchSwitcher) {
        this.transitions = new ArrayMap();
        this.dispatcher = dispatchSwitcher;
    }

    public final void addState(State state) {
        ArraySet arraySet = this.states;
        // A second state with the same name is rejected even if its other fields differ, because
        // State equality uses only the name.
        if (arraySet.contains(state)) {
            throw new IllegalStateException("State already exists");
        }
        arraySet.add(state);
    }

    /**
     * Both ends must already have been added. i is the condition code that handleEvent compares
     * against, and adding the same code twice from one state throws, so at most one transition can
     * match a given event.
     */
    public final void addTransition(State from, State to, int i, TransitionListener transitionListener) {
        ArraySet arraySet = this.states;
        if (!arraySet.contains(from)) {
            throw new IllegalStateException("Can't connect from state which doesn't exist");
        } else if (!arraySet.contains(to)) {
            throw new IllegalStateException("Can't connect to state which doesn't exist");
        } else {
            ArrayMap arrayMap = this.transitions;
            // Reuses the existing set for this source state or starts an empty one; the put below
            // is what stores a newly created set.
            Set arraySet2 = arrayMap.containsKey(from)
                    ? (Set) Objects.requireNonNull(arrayMap.get(from))
                    : new ArraySet(0);

            Iterator it = arraySet2.iterator();
            while (it.hasNext()) {
                if (((Transition) it.next()).event == i) {
                    throw new IllegalStateException(
                            SwitchHandler.buildPrefixed(i, "Added duplicate condition ", " for state ").append(
                                    from.name).toString());
                }
            }
            Transition transition = new Transition();
            transition.from = from;
            transition.to = to;
            transition.event = i;
            transition.listener = transitionListener;
            arraySet2.add(transition);
            arrayMap.put(from, arraySet2);
        }
    }

    /**
     * Only the outgoing transitions of currentState are checked, and the first one whose code
     * equals the event's code fires. Its listener runs before currentState changes, so the
     * listener still sees the old state as current.
     */
    public final void handleEvent(Object event) {
        if (stopped) {
            return;
        }
        Set<Transition> transitionSet = (Set<Transition>) transitions.get(currentState);
        if (transitionSet != null) {
            for (Transition transition : transitionSet) {
                int expected = transition.event;
                // The event must be an AnalyticsEvents value; any other type fails on this cast.
                AnalyticsEvents analyticsEvent = (AnalyticsEvents) event;
                // Maps the event to the condition code used by transitions
                int actualEventCode;
                // Codes depend on the enum ordinal, so reordering the enum changes which
                // transitions match. For example, ordinal 5 gives 102, so a transition added with
                // code 102 fires; ordinals 1 to 4 keep their own value and ordinal 8 gives 5.
                switch (analyticsEvent.ordinal()) {
                    case 0:
                        actualEventCode = 101;
                        break;
                    case 1:
                        actualEventCode = 1;
                        break;
                    case 2:
                        actualEventCode = 2;
                        break;
                    case 3:
                        actualEventCode = 3;
                        break;
                    case 4:
                        actualEventCode = 4;
                        break;
                    case 5:
                        actualEventCode = 102;
                        break;
                    case 6:
                        actualEventCode = 103;
                        break;
                    case 7:
                        actualEventCode = 104;
                        break;
                    case 8:
                        actualEventCode = 5;
                        break;
                    case 9:
                        actualEventCode = 105;
                        break;
                    case 10:
                        actualEventCode = 106;
                        break;
                    case 11:
                        actualEventCode = 200;
                        break;
                    case 12:
                        actualEventCode = 201;
                        break;
                    case 13:
                        actualEventCode = 202;
                        break;
                    case 14:
                        actualEventCode = 107;
                        break;
                    case 15:
                        actualEventCode = 108;
                        break;
                    case 16:
                        actualEventCode = 203;
                        break;
                    default:
                        // An ordinal above 16 is reported here only when currentState has outgoing
                        // transitions to compare against.
                        throw new IllegalStateException(
                                "Don't know how to process such an argument " + analyticsEvent);
                }
                if (expected == actualEventCode) {
                    TransitionListener listener = transition.listener;
                    State from = transition.from;
                    State to = transition.to;
                    listener.onTransition(from, to);
                    currentState = to;
                    return;
                }
            }
        }
        // Reached when currentState has no transitions or none of them matched the event's code.
        if (!ignoresUnmatched) {
            throw new IllegalStateException("Can't step from " + currentState.name + " with argument " + event);
        }
    }

    public interface TransitionListener {
        void onTransition(State state, State state2);
    }

    public static final class Transition {
        public State from;
        public State to;
        public int event;
        public TransitionListener listener;
    }

    /**
     * Named, immutable view configuration for one machine state, built from a StateBuilder; equals
     * and hashCode use the name alone.
     */
    public static final class State {
        public final boolean clickable;
        public final float scale;
        public final float pivotY;
        public final float pivotX;
        public final boolean visible;
        public final boolean fullscreen;
        public final String name;

        /**
         * Mutable holder for a State's fields; every field except name stays false or 0 until it
         * is set.
         */
        public static final class StateBuilder {
            public final String name;
            public boolean visible;
            public float pivotX;
            public float pivotY;
            public float scale;
            public boolean clickable;
            public boolean fullscreen;

            public StateBuilder(String name) {
                this.name = name;
            }
        }

        public State(StateBuilder stateBuilder) {
            this.name = stateBuilder.name;
            this.pivotX = stateBuilder.pivotX;
            this.pivotY = stateBuilder.pivotY;
            this.scale = stateBuilder.scale;
            this.visible = stateBuilder.visible;
            this.clickable = stateBuilder.clickable;
            this.fullscreen = stateBuilder.fullscreen;
        }

        @Override
        public final boolean equals(Object obj) {
            boolean equals;
            if (obj == this) {
                equals = true;
            } else if (!(obj instanceof State)) {
                return false;
            } else {
                equals = this.name.equals(((State) obj).name);
            }
            return equals;
        }

        @Override
        public final int hashCode() {
            return this.name.hashCode();
        }
    }
}
