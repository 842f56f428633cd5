package com.ixlelor.base;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** Stand-in for the pay SDK's URL history: keeps the last opened page URLs in memory. */
public class UrlRecorder {
    private static final int MAX_SIZE = 20;
    private static final UrlRecorder INSTANCE = new UrlRecorder();

    private final LinkedList<String> urls = new LinkedList<>();

    private UrlRecorder() {
    }

    public static UrlRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * The oldest URL is dropped once more than 20 are kept.
     */
    public synchronized void record(String url) {
        urls.addLast(url);
        if (urls.size() > MAX_SIZE) {
            urls.removeFirst();
        }
    }

    public synchronized List<String> getUrls() {
        return new ArrayList<>(urls);
    }
}
