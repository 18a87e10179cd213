package app.player2;

import r5.l0_2;

/**
 * Listener that overrides nothing and keeps every default.
 */
public class NoOpListener implements l0_2.c_2 {}
