package app.model;

import org.jetbrains.annotations.NotNull;

import app.navigation2.NavigationController;

/**
 * Gives access to navigation controllers for state and for events.
 */
public interface ModelSource {

    @NotNull
    NavigationController getState();

    @NotNull
    NavigationController getEvents();
}
