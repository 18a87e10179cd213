/*
 * Adds the delete-forever Sloth UI and the SlothParams it is started with to the challenge screen
 * pieces; neither may be null.
 */
package com.yandex.passport.internal.ui.challenge.delete;

import com.yandex.passport.internal.ui.challenge.ChallengeComponent;
import com.yandex.passport.sloth.data.SlothParams;

import org.jetbrains.annotations.NotNull;

public interface DeleteForeverSlothComponent extends ChallengeComponent {

    @NotNull
    DeleteForeverSlothUi getDeleteForeverSlothUi();

    @NotNull
    SlothParams getSlothParams();
}
