package contactlib.core.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import contactlib.core.listener.OnLoadedResponse;

/**
 * Stand-in for the maker's native ad view (not to be had): with no ad server, a load answers
 * "no ad".
 */
public class FaceBookAdsLayout extends FrameLayout {
    private OnLoadedResponse onLoadedResponse;

    public FaceBookAdsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadedResponse(OnLoadedResponse onLoadedResponse) {
        this.onLoadedResponse = onLoadedResponse;
    }

    public void loadAds() {
        if (onLoadedResponse != null) {
            onLoadedResponse.onFailed();
        }
    }
}
