package H;

/** String concatenation outlined as a call: prefix + number + suffix. */
public final class c0_2 {
    private c0_2() {
    }

    public static String k(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }
}
