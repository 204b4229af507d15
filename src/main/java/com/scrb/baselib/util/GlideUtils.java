package com.scrb.baselib.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.scrb.baselib.R;

public class GlideUtils {
    private static final int PLACEHOLDER = 0xFFE0E0E0;

    /** A picture with a grey placeholder while it loads or when it fails. */
    public static void intoNormal(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(new ColorDrawable(PLACEHOLDER)).error(new ColorDrawable(PLACEHOLDER)).into(view);
    }

    /** An avatar, with the default head as placeholder. */
    public static void intoHead(Context context, String url, ImageView view) {
        Glide.with(context).load(url).placeholder(R.mipmap.ic_head_defature).error(R.mipmap.ic_head_defature).into(view);
    }

    /** A picture with rounded corners and a grey placeholder. */
    public static void intoRound(Context context, String url, ImageView view) {
        loadImageCircle(context, view, url, 8);
    }

    public static void intoNoPlaceholder(Context context, String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    /** A picture whose corners are rounded by radius pixels. */
    public static void loadImageCircle(Context context, ImageView view, String url, int radius) {
        Glide.with(context).load(url).transform(new RoundedCorners(radius)).placeholder(new ColorDrawable(PLACEHOLDER)).into(view);
    }
}
