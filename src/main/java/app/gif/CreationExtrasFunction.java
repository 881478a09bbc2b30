package app.gif;

import extras.ExtrasMap;

import functions.Producer;

import lambda.BaseLambda;

import ui.RangeSliderOwner;

/**
 * Producer whose every case asks the host activity for the same extras.
 */
public final class CreationExtrasFunction extends BaseLambda implements Producer {

    public final int caseIndex;

    public final RangeSliderOwner owner;

    public CreationExtrasFunction(RangeSliderOwner owner, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    public final ExtrasMap extras() {
        // All four branches run the same call, so caseIndex does not change the result.
        switch (caseIndex) {
            case 0:
                return this.owner.requireHostActivity()
                        .a();
            case 1:
                return this.owner.requireHostActivity()
                        .a();
            case 2:
                return this.owner.requireHostActivity()
                        .a();
            default:
                return this.owner.requireHostActivity()
                        .a();
        }
    }

    @Override
    public final Object invoke() {
        Object result;
        // Each case calls extras, so the order of labels here has no effect.
        switch (caseIndex) {
            case 2:
                result = this.extras();
                break;
            case 1:
                result = this.extras();
                break;
            case 0:
                result = this.extras();
                break;
            default:
                result = this.extras();
        }
        return result;
    }
}
