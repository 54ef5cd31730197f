/*
 * Receives the position of the banner page that was tapped.
 */
package com.zenlalio.library.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
