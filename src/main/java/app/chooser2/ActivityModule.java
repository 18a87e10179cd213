package app.chooser2;

/**
 * The chooser activity's module: its providers (StickerProviderFactory kind 1) are told apart by
 * taking it; it holds nothing.
 */
public final class ActivityModule {
}
