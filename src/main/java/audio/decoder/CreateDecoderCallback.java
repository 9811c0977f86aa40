/*
 * Creates, configures and starts a MediaCodec for the format's mime type inside a state task. Each
 * failure is reported as a CodedException to callback, and onSuccess runs only once the codec has
 * started.
 */
package audio.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.five_corp.ad.internal.exception.CodedException;

import java.io.IOException;

import task.StateTask;
import ad.error.AudioErrorCode;

public final class CreateDecoderCallback implements StateTask {

    final AudioDecoder decoder;

    final MediaFormat format;

    final StateTask callback;

    final Runnable onSuccess;


    public CreateDecoderCallback(AudioDecoder audioDecoder, MediaFormat mediaFormat, StateTask stateTask, Runnable runnable) {
        this.decoder = audioDecoder;
        this.format = mediaFormat;
        this.callback = stateTask;
        this.onSuccess = runnable;
    }

    @Override
    public final void accept(Object obj) {
        DecoderState audioDecoderState = (DecoderState) obj;
        try {
            // If creation throws, the codec field is left unassigned.
            audioDecoderState.codec = MediaCodec.createDecoderByType(format.getString("mime"));
        } catch (IOException e) {
            callback.accept(new CodedException(AudioErrorCode.AUDIO_PLAYER_ERROR_MEDIA_CODEC_CREATE_FAILED, "MediaCodec.createDecoderByType() failed for audio", e));
            return;
        }
        try {
            // No surface, no crypto and flags 0 configure the codec as a decoder.
            audioDecoderState.codec.configure(format, null, null, 0);
            audioDecoderState.codec.start();
        } catch (Exception e2) {
            // Releasing here keeps a half-configured codec out of the state, so later tasks see
            // null and return early.
            audioDecoderState.codec.release();
            audioDecoderState.codec = null;
            callback.accept(new CodedException(AudioErrorCode.AUDIO_PLAYER_ERROR_MEDIA_CODEC_CONFIGURE_FAILED, "Cannot configure AudioDecoder", e2));
            return;
        }
        // On success only onSuccess runs; callback is not invoked.
        audioDecoderState.started = true;
        onSuccess.run();
    }
}
