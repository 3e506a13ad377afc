package contactlib.core.network;

/**
 * Stand-in for the maker's ad SDK (not to be had): the answer to the SDK's start.
 */
public interface AdsListener {
    void onSuccess();

    void onFailed();
}
