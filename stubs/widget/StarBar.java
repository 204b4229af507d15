package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** Stand-in for item_calendar's rating bar (not served): setStar on android.widget.RatingBar. */
public class StarBar extends RatingBar {
    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
