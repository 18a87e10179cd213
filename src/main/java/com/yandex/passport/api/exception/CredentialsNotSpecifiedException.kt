/*
 * Reports missing credentials, putting the given environment's string form into the message.
 */
package com.yandex.passport.api.exception

import com.yandex.passport.internal.Environment

public class CredentialsNotSpecifiedException(environment: Environment) :
    PassportException("Credentials were not specified at properties initialization for $environment")
