/*
 * Turns the demuxer's parsed track configuration into Android MediaFormat objects, building each
 * one on its first request and returning the cached instance after that.
 */
package app.mp4;

import android.annotation.TargetApi;
import android.media.MediaFormat;

@TargetApi(16)
final class MediaFormatDemuxer extends Mp4Demuxer implements MediaFormatProvider {
    private MediaFormat videoFormat;
    private MediaFormat audioFormat;

    MediaFormatDemuxer(reporting.DataSource dataSource) {
        super(dataSource);
    }

    @Override
    public final MediaFormat getVideoFormat() {
        MediaFormat mediaFormat;
        VideoConfig videoConfig;
        if (videoFormat == null && (videoConfig = this.videoConfig) != null) {
            MediaFormat createVideoFormat = MediaFormat.createVideoFormat("video/avc", videoConfig.width, videoConfig.height);
            createVideoFormat.setByteBuffer("csd-0", videoConfig.sps);
            createVideoFormat.setByteBuffer("csd-1", videoConfig.pps);
            createVideoFormat.setInteger("profile", videoConfig.profile);
            createVideoFormat.setInteger("level", videoConfig.level);
            videoFormat = createVideoFormat;
        }
        mediaFormat = this.videoFormat;
        return mediaFormat;
    }

    @Override
    public final MediaFormat getAudioFormat() {
        MediaFormat mediaFormat;
        AudioConfig audioConfig;
        if (this.audioFormat == null && (audioConfig = this.audioConfig) != null) {
            MediaFormat createAudioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", audioConfig.sampleRate, audioConfig.channelCount);
            createAudioFormat.setByteBuffer("csd-0", audioConfig.csd);
            this.audioFormat = createAudioFormat;
        }
        mediaFormat = this.audioFormat;
        return mediaFormat;
    }
}
