/*
 * Holds an immutable pair of ints that the constructor sets once and the two getters read back.
 */
package card;

/**
 * The two values decoded from a beacon's scan record by CardDecoder.
 */
public class CardInfo {
    private final int major;
    private final int minor;

    public CardInfo(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
