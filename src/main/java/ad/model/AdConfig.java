/*
 * Holds per-ad display settings for a video ad: skip and mute flags, click behaviour, seek bar,
 * padding, post-movie and image assets, end card, layout and extra data. It is a field-only holder
 * with no logic.
 */
package ad.model;

import extra.ExtraData;

public final class AdConfig {
    public VideoConfig video;
    public Boolean skippable;
    /**
     * Starts as false, unlike the other Boolean fields, which start as null until assigned.
     */
    public Boolean muted = false;
    public ad.model.VideoClickType videoClickType;
    public ad.model.BlankSpaceClickType blankSpaceClick;
    public ad.model.SeekBarConfig seekBar;
    public ad.model.Padding padding;
    public CacheUrl postMovie;
    public CacheUrl postMovieFrame;
    public CacheUrl image;
    public ad.model.EndCardSettings endCardSettings;
    public ElementLayout displaySize;

    public ExtraData moatData;
    public ExtraData extraData;
}
