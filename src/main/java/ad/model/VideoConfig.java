package ad.model;

/**
 * Video settings of an ad config. It carries nothing that the model reads.
 */
public final class VideoConfig {
}
