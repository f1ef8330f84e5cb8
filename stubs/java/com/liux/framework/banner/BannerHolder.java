// Stand-in for the liux framework BannerHolder: the inflated view of one banner page.
package com.liux.framework.banner;

import android.support.annotation.IdRes;
import android.view.View;

public class BannerHolder {
    private final View mItemView;

    public BannerHolder(View itemView) {
        mItemView = itemView;
    }

    public View getItemView() {
        return mItemView;
    }

    public View getView(@IdRes int id) {
        return mItemView.findViewById(id);
    }
}
