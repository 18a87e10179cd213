/*
 * Stateless singleton actions for the slab, one named idle and one named reset. Neither overrides
 * equals, so compare them against their INSTANCE by identity.
 */
package com.yandex.passport.sloth.ui;

public interface SlothSlabAction {

    final class IdleSlabAction implements SlothSlabAction {
        public static final SlothSlabAction.IdleSlabAction INSTANCE = new IdleSlabAction();
    }

    final class ResetSlabAction implements SlothSlabAction {
        public static final SlothSlabAction.ResetSlabAction INSTANCE = new ResetSlabAction();
    }
}
