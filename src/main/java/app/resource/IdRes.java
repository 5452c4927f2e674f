/*
 * Holds integer view and tag identifiers as static final fields for lookup elsewhere in the
 * program. Fields initialized at their declaration are compile-time constants, so their values are
 * inlined into referencing classes and may be used as switch case labels. The tag and
 * accessibility group are blank finals assigned in the static block; they are read at class
 * initialization instead and cannot serve where Java requires a constant expression.
 */
package app.resource;

public final class IdRes {
    /**
     * Each value here is fixed at compile time and copied into callers, so changing one requires
     * recompiling every class that uses it.
     */
    public static final int accessibility_custom_action_0 = 2131361809;
    public static final int accessibility_custom_action_1 = 2131361810;
    public static final int accessibility_custom_action_10 = 2131361811;
    public static final int accessibility_custom_action_11 = 2131361812;
    public static final int accessibility_custom_action_12 = 2131361813;
    public static final int accessibility_custom_action_13 = 2131361814;
    public static final int accessibility_custom_action_14 = 2131361815;
    public static final int accessibility_custom_action_15 = 2131361816;
    public static final int accessibility_custom_action_16 = 2131361817;
    public static final int accessibility_custom_action_17 = 2131361818;
    public static final int accessibility_custom_action_18 = 2131361819;
    public static final int accessibility_custom_action_19 = 2131361820;
    public static final int accessibility_custom_action_2 = 2131361821;
    public static final int accessibility_custom_action_20 = 2131361822;
    public static final int accessibility_custom_action_21 = 2131361823;
    public static final int accessibility_custom_action_22 = 2131361824;
    public static final int accessibility_custom_action_23 = 2131361825;
    public static final int accessibility_custom_action_24 = 2131361826;
    public static final int accessibility_custom_action_25 = 2131361827;
    public static final int accessibility_custom_action_26 = 2131361828;
    public static final int accessibility_custom_action_27 = 2131361829;
    public static final int accessibility_custom_action_28 = 2131361830;
    public static final int accessibility_custom_action_29 = 2131361831;
    public static final int accessibility_custom_action_3 = 2131361832;
    public static final int accessibility_custom_action_30 = 2131361833;
    public static final int accessibility_custom_action_31 = 2131361834;
    public static final int accessibility_custom_action_4 = 2131361835;
    public static final int accessibility_custom_action_5 = 2131361836;
    public static final int accessibility_custom_action_6 = 2131361837;
    public static final int accessibility_custom_action_7 = 2131361838;
    public static final int accessibility_custom_action_8 = 2131361839;
    public static final int accessibility_custom_action_9 = 2131361840;
    public static final int action_container = 2131361849;
    public static final int action_divider = 2131361851;
    public static final int action_image = 2131361852;
    public static final int action_text = 2131361858;
    public static final int actions = 2131361859;
    public static final int async = 2131361893;
    public static final int blocking = 2131361903;
    public static final int chronometer = 2131361951;
    public static final int dialog_button = 2131362000;
    public static final int forever = 2131362065;
    public static final int icon = 2131362097;
    public static final int icon_group = 2131362098;
    public static final int info = 2131362108;
    public static final int italic = 2131362111;
    public static final int line1 = 2131362128;
    public static final int line3 = 2131362129;
    public static final int normal = 2131362195;
    public static final int notification_background = 2131362196;
    public static final int notification_main_column = 2131362197;
    public static final int notification_main_column_container = 2131362198;
    public static final int right_icon = 2131362241;
    public static final int right_side = 2131362242;
    public static final int text = 2131362320;
    public static final int text2 = 2131362321;
    public static final int time = 2131362335;
    public static final int title = 2131362336;

    /**
     * Declared without values; each must be assigned exactly once in the static block below or the
     * class fails to compile.
     */
    public static final int accessibility_action_clickable_span;
    public static final int tag_accessibility_actions;
    public static final int tag_accessibility_clickable_spans;
    public static final int tag_accessibility_heading;
    public static final int tag_accessibility_pane_title;
    public static final int tag_screen_reader_focusable;
    public static final int tag_transition_group;
    public static final int tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners;

    static {
        // Runs once when IdRes is first initialized; before that these fields are not observable
        // from other classes.
        accessibility_action_clickable_span = 2131361808;
        tag_accessibility_actions = 2131362308;
        tag_accessibility_clickable_spans = 2131362309;
        tag_accessibility_heading = 2131362310;
        tag_accessibility_pane_title = 2131362311;
        tag_screen_reader_focusable = 2131362312;
        tag_transition_group = 2131362313;
        tag_unhandled_key_event_manager = 2131362314;
        tag_unhandled_key_listeners = 2131362315;
    }
}
