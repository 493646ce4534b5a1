// Stand-in for the Banner library's OnBannerListener (com.youth.banner:banner): told the 0-based position of a tapped page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
