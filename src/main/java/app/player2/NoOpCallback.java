package app.player2;

/**
 * Callback that overrides nothing and keeps every default.
 */
public class NoOpCallback implements s5.b_2 {}
