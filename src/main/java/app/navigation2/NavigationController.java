package app.navigation2;

import android.os.Bundle;

import coroutines.SuspendContinuation;

import app.screen.destination.Destination;

import com.yandex.rhythm.navigation.api.NavigationData;
import com.yandex.rhythm.navigation.api.NavigationResult;

import org.jetbrains.annotations.NotNull;

/**
 * Combines the result source and consumer with navigation operations.
 */
public interface NavigationController extends NavigationResultSource, NavigationResultConsumer {

    <ND extends NavigationData<NR>, NR extends NavigationResult> void addCallback(
            @NotNull ND nd,
            boolean replace
    );

    <ND extends NavigationData<NR>, NR extends NavigationResult> Object navigateTo(
            @NotNull ND nd,
            @NotNull SuspendContinuation<? super NR> continuation
    );

    void clearBackStack();

    <NR extends NavigationResult> void navigate(
            @NotNull NR nr
    );

    void dismiss();

    void execute(
            @NotNull NavigationAction action
    );

    <NR extends NavigationResult> void sendResult(
            @NotNull NR nr
    );

    <ND extends NavigationData<NR>, NR extends NavigationResult> void open(
            @NotNull ND nd
    );

    void show(
            @NotNull Destination destination,
            Bundle bundle,
            boolean clearStack,
            boolean animate
    );

    /**
     * Fills in defaulted parameters for show calls that omit them.
     */
    final class NavigationControllerDefaults {

        // bits 2 and 4 of the mask mark bundle and clearStack as left to their defaults
        public static void showDefault(NavigationController navigationController, Destination destination, Bundle bundle, boolean clearStack, int i) {
            if ((i & 2) != 0) {
                bundle = null;
            }
            if ((i & 4) != 0) {
                clearStack = false;
            }

            navigationController.show(
                    destination,
                    bundle,
                    clearStack,
                    false
            );
        }
    }
}
