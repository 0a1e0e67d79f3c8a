package com.bratanor.newborn.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Reads a thumbnail and the length of a local video file.
 */
public class VideoUtil {

    /**
     * The frame nearest the start of the video.
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            release(retriever);
        }
    }

    /**
     * The length in milliseconds, as the digits the file's metadata holds (e.g. "12000").
     */
    public static String getDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            release(retriever);
        }
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
