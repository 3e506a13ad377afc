package contactlib.core.listener;

/**
 * Stand-in for the maker's ad SDK (not to be had): the answer to an ad load.
 */
public interface OnLoadedResponse {
    void onSuccess();

    void onFailed();
}
