// Stand-in for the analytics entry point: hands out the one logging client (see i_2).
package b1;

public final class a_2 {
    private static final i_2 INSTANCE = new i_2();

    private a_2() {
    }

    public static i_2 a() {
        return INSTANCE;
    }
}
