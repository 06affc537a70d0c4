package com.afollestad.easyvideoplayer;

/**
 * Stand-in for the easy video player library's progress callback (not served by the registries
 * here).
 */
public interface EasyVideoProgressCallback {

    void onVideoProgressUpdate(int position, int duration);
}
