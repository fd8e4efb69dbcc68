package com.seldara.android.internal.data;

/**
 * The kinds of video that the API's standard and rewarded flags name.
 */
public enum VideoType {
    NO_VIDEO, STANDARD, REWARDED
}
