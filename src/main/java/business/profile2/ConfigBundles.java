/*
 * Reads the fragment config stored under the shared "CONFIG_ARG" key, typed as either a business
 * profile config or a search config. The typed getParcelable call returns null when the key is
 * missing or the type doesn't match.
 */
package business.profile2;

import android.os.Bundle;

import com.yandex.rhythm.profile.business.BusinessProfileFragmentConfig;
import com.yandex.rhythm.search.SearchConfig;

public final class ConfigBundles {

    public static Object getBusinessProfileConfig(Bundle bundle) {
        return bundle.getParcelable("CONFIG_ARG", BusinessProfileFragmentConfig.class);
    }

    public static Object getSearchConfig(Bundle bundle) {
        return bundle.getParcelable("CONFIG_ARG", SearchConfig.class);
    }
}
