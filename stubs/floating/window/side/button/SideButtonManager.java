// Stand-in for the floating side-button helper the web screens attach (a renamed helper with no
// public library). It keeps the floating layer's layout params; no floating button is drawn.
package floating.window.side.button;

import android.app.Activity;
import android.view.ViewGroup;

public class SideButtonManager {

    private static SideButtonManager instance;

    public final ViewGroup.LayoutParams layoutParams =
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    public static SideButtonManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new SideButtonManager();
        }
        return instance;
    }

    /** Puts the floating layer back to full size. */
    public void reset() {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
