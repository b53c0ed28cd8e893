/*
 * Holds named int keys for animations as static final fields of one final class. All but three
 * fields carry a literal value; those three take theirs from R.anim, Android's generated resource
 * class, in the static block. They are therefore set only when this class is first initialized.
 * Because they are not constant expressions, they are read at run time rather than copied into
 * callers when compiled.
 */
package app.ixmezo;

public final class AnimResources {
    /**
     * Each literal field is a compile-time constant, so code that reads it keeps its own copy of
     * the number and does not load this class; changing a value means recompiling those readers.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int activity_not_move = 2130771980;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;

    /**
     * 대화창 열기 애니메이션
     */
    public static final int pelvenia_auto_dialog_open;

    /**
     * SnackBar 숨김 애니메이션
     */
    public static final int pelvenia_auto_snack_bar_hide;

    /**
     * SnackBar 표시 애니메이션
     */
    public static final int pelvenia_auto_snack_bar_show;

    /**
     * The literal run resumes here: btn_radio_to_on_mtrl_ring_outer_path_animation holds
     * 2130771992 and this field 2130771996, while the three fields declared between them carry no
     * literal.
     */
    public static final int design_bottom_sheet_slide_in = 2130771996;
    public static final int design_bottom_sheet_slide_out = 2130771997;
    public static final int design_snackbar_in = 2130771998;
    public static final int design_snackbar_out = 2130771999;
    public static final int dialog_enter = 2130772000;
    public static final int fade_in_alpha_animation = 2130772001;
    public static final int fragment_enter = 2130772002;
    public static final int fragment_exit = 2130772003;
    public static final int fragment_popup_in = 2130772004;
    public static final int fragment_popup_out = 2130772005;
    public static final int home_layout_animation = 2130772006;
    public static final int nav_default_enter_anim = 2130772007;
    public static final int nav_default_exit_anim = 2130772008;
    public static final int nav_default_pop_enter_anim = 2130772009;
    public static final int nav_default_pop_exit_anim = 2130772010;

    static {
        // Java requires each blank static final to be assigned exactly once here, so dropping or
        // repeating a line stops compilation; as non-constants, these three cannot be switch case
        // labels.
        pelvenia_auto_dialog_open = R.anim.pelvenia_auto_dialog_open;
        pelvenia_auto_snack_bar_hide = R.anim.pelvenia_auto_snack_bar_hide;
        pelvenia_auto_snack_bar_show = R.anim.pelvenia_auto_snack_bar_show;
    }
}
