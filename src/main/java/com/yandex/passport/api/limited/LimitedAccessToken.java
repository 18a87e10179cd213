package com.yandex.passport.api.limited;

import com.yandex.passport.api.LoginOptions;

/**
 * Login options that also supply an access token string.
 */
public interface LimitedAccessToken extends LoginOptions {

    /**
     * @return a string defining the access token
     */
    String getToken();
}
