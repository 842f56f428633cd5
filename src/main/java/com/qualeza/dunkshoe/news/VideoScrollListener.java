/*
 * Hides MainActivity's bottom menu on a downward scroll and shows it on an upward one. The
 * fragment's bottomMenuHidden flag makes each call happen once per change of direction.
 */
package com.qualeza.dunkshoe.news;

import com.qualeza.dunkshoe.activity.MainActivity;
import com.qualeza.dunkshoe.view.CustomListView;

class VideoScrollListener implements CustomListView.OnScrollUpOrDownListener {
    final VideoFragment videoFragment;

    VideoScrollListener(VideoFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

    @Override
    public void onScrollDown() {
        // Needs MainActivity as the host; the flag skips repeat calls during continuous scrolling.
        if (videoFragment.bottomMenuHidden)
            return;
        ((MainActivity) videoFragment.getActivity()).hideBottomMenu();
        videoFragment.bottomMenuHidden = true;
    }

    @Override
    public void onScrollUp() {
        if (!videoFragment.bottomMenuHidden)
            return;
        ((MainActivity) videoFragment.getActivity()).showBottomMenu();
        videoFragment.bottomMenuHidden = false;
    }
}
