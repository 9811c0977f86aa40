package app.mp4;

import android.media.MediaFormat;

/**
 * The decoder formats of a file's tracks; null for a track it does not have.
 */
interface MediaFormatProvider {
    MediaFormat getVideoFormat();

    MediaFormat getAudioFormat();
}
