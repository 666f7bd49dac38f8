package flow.frame.ad;

/**
 * Stand-in for the ad framework's ad type: an ad platform and an ad kind. Two types with equal
 * numbers are the same type.
 */
public class AdType {

    public final int platform;
    public final int kind;

    public AdType(int platform, int kind) {
        this.platform = platform;
        this.kind = kind;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdType && ((AdType) o).platform == platform && ((AdType) o).kind == kind;
    }

    @Override
    public int hashCode() {
        return platform * 31 + kind;
    }
}
