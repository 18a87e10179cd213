package app.json;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import javax.inject.Provider;

/**
 * The attachments' JSON reader (the editor's payloads and sticker packs): one Moshi, made on
 * first use and shared through InstanceHolder.
 */
public final class MoshiFactory implements Provider<Moshi> {
    private Moshi moshi;

    @Override
    public synchronized Moshi get() {
        if (moshi == null) {
            moshi = new Moshi.Builder()
                    .add(new PayloadJsonAdapterFactory())
                    .add(new KotlinJsonAdapterFactory())
                    .build();
        }
        return moshi;
    }

    public static final class InstanceHolder {
        public static final MoshiFactory INSTANCE = new MoshiFactory();
    }
}
