// Stand-in for BGABadgeView's BGABadgeImageView (cn.bingoogolapple:bga-badgeview): an ImageView that draws a
// bitmap badge over its top-right corner.
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BGABadgeImageView extends ImageView {

    private Bitmap badge;

    public BGABadgeImageView(Context context) {
        super(context);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only bitmap badges are supported here; the library also shows text and dot badges.
     */
    public void showDrawableBadge(Bitmap bitmap) {
        badge = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badge != null) {
            canvas.drawBitmap(badge, getWidth() - badge.getWidth(), 0, null);
        }
    }
}
