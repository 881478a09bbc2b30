/*
 * Function0 that always returns Unit; the two shared instances differ only in a variant argument
 * that is never stored.
 */
package app.gif;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Callback that does nothing; the variant argument is ignored.
public final class UnitFunction extends Lambda implements Function0 {
    /**
     * Either instance can be shared freely, since the object holds no state.
     */
    public static final UnitFunction noOp = new UnitFunction(0);
    public static final UnitFunction unitInstance = new UnitFunction(1);

    public UnitFunction(int variant) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
