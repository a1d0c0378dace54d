// Stand-in for the Mobile Ads banner view (an ad service, not rebuilt): an empty view that loads
// and shows nothing. a(request) stands for loading an ad, a() for destroying the view's ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import i.c.b.c.a.d;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(d request) {
    }

    public void a() {
    }
}
