/*
 * Mutable pair of a nullable enabled flag and an entry sound setting.
 */
package ad.model;

public final class FullScreenSetting {
    public Boolean enabled;
    public EnterSoundConfig setting;
}
