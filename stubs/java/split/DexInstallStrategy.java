// Stand-in for the Play Core SplitCompat dex installer for one Android version (not served).
package split;

public final class DexInstallStrategy {
    public DexInstallStrategy(int sdkVersion) {
    }
}
