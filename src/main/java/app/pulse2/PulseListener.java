package app.pulse2;

/**
 * Three lifecycle callbacks: start, stop and reset.
 */
public interface PulseListener {

    void onStart();

    void onStop();

    void onReset();
}
