package com.baidu.wallet.core.statemachine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the wallet SDK's finite state machine: keeps the current state and a table of
 * transitions (from state, event, to state, handler). An event with a transition from the current
 * state moves to the target state and then runs the transition's handler; other events are
 * ignored.
 */
public class StateMachine {
    private int currentState;
    private final List<Transition> transitions = new ArrayList<Transition>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Work done when a transition fires. */
    public interface StateHandler {
        void handle();
    }

    /** One edge of the machine. */
    public class Transition {
        final int fromState;
        final int toState;
        final int event;
        final StateHandler handler;

        public Transition(int fromState, int toState, int event, StateHandler handler) {
            this.fromState = fromState;
            this.toState = toState;
            this.event = event;
            this.handler = handler;
        }
    }

    public StateMachine(int initialState) {
        currentState = initialState;
    }

    public synchronized void addTransition(Transition transition) {
        transitions.add(transition);
    }

    public synchronized void setState(int state) {
        currentState = state;
    }

    /** Runs the event now, on the calling thread. */
    public void handleEvent(int event) {
        Transition found = null;
        synchronized (this) {
            for (Transition t : transitions) {
                if (t.fromState == currentState && t.event == event) {
                    found = t;
                    break;
                }
            }
            if (found == null) {
                return;
            }
            currentState = found.toState;
        }
        if (found.handler != null) {
            found.handler.handle();
        }
    }

    /** Queues the event on the main thread, so it runs after the current handler returns. */
    public void sendEvent(final int event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleEvent(event);
            }
        });
    }
}
