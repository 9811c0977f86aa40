/*
 * Immutable major, minor and patch triple with value equality and a hyphen-joined text form.
 */
package ad.model;

public final class VersionTriple {
    public final int major;
    public final int minor;
    public final int patch;

    public VersionTriple(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Joins with hyphens, so 1, 2, 3 becomes "1-2-3".
     */
    public final String format() {
        return major + "-" + minor + "-" + patch;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        VersionTriple vtriple = (VersionTriple) o;
        return this.major == vtriple.major && this.minor == vtriple.minor && this.patch == vtriple.patch;
    }

    @Override
    public final int hashCode() {
        // Example: 1, 2, 3 hashes to 31 * (31 * 1 + 2) + 3 = 1026.
        int ret = major;
        ret = 31 * ret + minor;
        ret = 31 * ret + patch;
        return ret;
    }
}
