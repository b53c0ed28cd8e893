package app.ixmezo;

/**
 * Colour resource ids the ixmezo views and system bars read by name (the values are the R numbers of this build).
 */
public final class ColorRes {
    public static final int dialog_cancel_text_gray = R.color.dialog_cancel_text_gray;
    public static final int dialog_confirm_text_blue = R.color.dialog_confirm_text_blue;
    public static final int dialog_warning_text_red = R.color.dialog_warning_text_red;
    public static final int pelvenia_auto_black_100 = R.color.pelvenia_auto_black_100;
    public static final int pelvenia_auto_black_70 = R.color.pelvenia_auto_black_70;
    public static final int tbt_background = R.color.tbt_background;

    private ColorRes() {
    }
}
