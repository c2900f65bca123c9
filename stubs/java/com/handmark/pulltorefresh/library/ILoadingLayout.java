// Replacement for Android-PullToRefresh's ILoadingLayout (com.handmark.pulltorefresh.library),
// which no registry serves: the words the pulled header and footer show.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);
}
