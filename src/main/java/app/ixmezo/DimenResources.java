package app.ixmezo;

/**
 * Dimension resource ids the ixmezo views read by name (the values are the R numbers of this build).
 */
public final class DimenResources {
    public static final int equalizer_parts_offset = R.dimen.equalizer_parts_offset;
    public static final int equalizer_parts_size = R.dimen.equalizer_parts_size;
    public static final int tbt_full_height = R.dimen.tbt_full_height;
    public static final int tbt_full_next_turn_img_height = R.dimen.tbt_full_next_turn_img_height;
    public static final int tbt_full_next_turn_img_width = R.dimen.tbt_full_next_turn_img_width;
    public static final int tbt_full_turn_img_height = R.dimen.tbt_full_turn_img_height;
    public static final int tbt_full_turn_img_width = R.dimen.tbt_full_turn_img_width;
    public static final int tbt_mini_height = R.dimen.tbt_mini_height;

    private DimenResources() {
    }
}
