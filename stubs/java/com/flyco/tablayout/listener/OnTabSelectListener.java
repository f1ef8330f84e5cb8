/* Stand-in for FlycoTabLayout's tab listener, written from the app's calls. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
