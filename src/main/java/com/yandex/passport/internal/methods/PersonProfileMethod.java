/*
 * Provides a shared ParcelableBundleValue for PersonProfile values, constructed with the string
 * "person-profile" and the flag true; the class adds no behaviour.
 */
package com.yandex.passport.internal.methods;

import com.yandex.passport.internal.entities.PersonProfile;

import org.jetbrains.annotations.NotNull;

public final class PersonProfileMethod extends ParcelableBundleValue<PersonProfile> {

    @NotNull
    public static final PersonProfileMethod INSTANCE = new PersonProfileMethod("person-profile", true);

    public PersonProfileMethod(String str, boolean z) {
        super(str, z);
    }
}
