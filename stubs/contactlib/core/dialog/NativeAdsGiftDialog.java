package contactlib.core.dialog;

/**
 * Stand-in for the maker's native ad gift dialog (not to be had); the app only declares a field
 * of this type.
 */
public class NativeAdsGiftDialog {
}
