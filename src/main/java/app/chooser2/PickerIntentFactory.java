package app.chooser2;

import android.content.Intent;

/**
 * The system picker's intent: OPEN_DOCUMENT (whose files stay readable later) when the chooser was
 * opened with open-document support, GET_CONTENT otherwise; any of the given types, one or many
 * files.
 */
public final class PickerIntentFactory implements ChooserIntentFactory {
    private final boolean useOpenDocument;

    public PickerIntentFactory(boolean useOpenDocument) {
        this.useOpenDocument = useOpenDocument;
    }

    @Override
    public Intent createIntent(String[] types, boolean multiple) {
        Intent intent = new Intent(useOpenDocument ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : "*/*");
        if (types.length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        return intent;
    }
}
