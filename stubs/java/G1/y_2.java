// Stand-in for the Play Core SplitCompat dex installer for one Android version (not served).
package G1;

public final class y_2 {
    public y_2(int sdkVersion) {
    }
}
