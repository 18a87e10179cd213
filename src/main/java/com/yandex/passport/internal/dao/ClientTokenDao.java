package com.yandex.passport.internal.dao;

import com.yandex.passport.internal.entities.ClientToken;
import com.yandex.passport.internal.entities.Uid;

import org.jetbrains.annotations.NotNull;

/**
 * Reads and writes client tokens per account uid.
 */
public interface ClientTokenDao {
    ClientToken getClientToken(@NotNull Uid uid, @NotNull String notificationId);

    void saveClientToken(@NotNull Uid uid, @NotNull ClientToken clientToken);
}
