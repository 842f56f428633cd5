package com.qualeza.dunkshoe.fragment;

class HomeMessagePoller implements Runnable {

    final HomeFragment fragment;

    HomeMessagePoller(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // Reposts itself before fetching, so polling every 10 seconds continues even when the
            // fetch throws.
            fragment.handler.postDelayed(this, 10000);
            fragment.fetchMessageCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
