package app.ixmezo;

/**
 * Colour resource ids the ixmezo system bars read by name (the values are the R numbers of this build).
 */
public final class ColorRes {
    public static final int pelvenia_auto_black_100 = R.color.pelvenia_auto_black_100;

    private ColorRes() {
    }
}
