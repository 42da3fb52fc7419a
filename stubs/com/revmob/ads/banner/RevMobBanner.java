// Stand-in for the RevMob SDK: no network, no fill.
package com.revmob.ads.banner;

import android.content.Context;
import android.view.View;

public class RevMobBanner extends View {

    public RevMobBanner(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // No fill: the banner takes no space and draws nothing.
        setMeasuredDimension(0, 0);
    }
}
