/*
 * Renders a laid-out view into a new ARGB_8888 bitmap of its current size.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ScreenshotUtils {

    /**
     * The view as drawn, or null while it has no size.
     */
    public static Bitmap capture(View view) {
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Each call allocates width × height × 4 bytes, e.g. 1080 × 1920 is about 8 MB.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
