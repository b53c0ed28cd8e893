package app.ixmezo;

/**
 * Layout resource ids the ixmezo views inflate by name (the values are the R numbers of this build).
 */
public final class LayoutRes {
    public static final int equalizer_animation_layout = R.layout.equalizer_animation_layout;
    public static final int layout_pelvenia_auto_dialog = R.layout.layout_pelvenia_auto_dialog;
    public static final int layout_tbt_full = R.layout.layout_tbt_full;
    public static final int layout_tbt_mini = R.layout.layout_tbt_mini;

    private LayoutRes() {
    }
}
