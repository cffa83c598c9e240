/*
 * Holds integer identifiers for layout entries, all with the upper half 0x7f0b, as public static
 * final int fields that other code reads by name. Fields with an initializer are compile-time
 * constants copied into their readers when those are compiled. The others are blank finals set
 * once by the static block during class initialization. The low halves cover 0x0000 through 0x0019
 * with no gaps, then 0x001b, 0x0021, 0x0051 to 0x0059 and 0x005b.
 */
package c.a;

public final class LayoutIds {

    public static final int abc_action_bar_up_container = 0x7f0b0001;

    public static final int abc_action_mode_bar = 0x7f0b0004;

    public static final int abc_activity_chooser_view = 0x7f0b0006;

    public static final int abc_activity_chooser_view_list_item = 0x7f0b0007;

    public static final int abc_alert_dialog_button_bar_material = 0x7f0b0008;

    public static final int abc_alert_dialog_material = 0x7f0b0009;

    public static final int abc_alert_dialog_title_material = 0x7f0b000a;

    /**
     * 0x7f0b0014 fills the single slot between abc_popup_menu_item_layout (0x7f0b0013) and
     * abc_screen_simple (0x7f0b0015), both of which are assigned in the static block.
     */
    public static final int abc_screen_content_include = 0x7f0b0014;

    public static final int custom_dialog = 0x7f0b0021;

    public static final int notification_action = 0x7f0b0051;

    public static final int notification_action_tombstone = 0x7f0b0052;

    public static final int notification_template_custom_big = 0x7f0b0053;

    public static final int notification_template_icon_group = 0x7f0b0054;

    public static final int notification_template_part_chronometer = 0x7f0b0055;

    public static final int notification_template_part_time = 0x7f0b0056;

    public static final int select_dialog_item_material = 0x7f0b0057;

    public static final int select_dialog_multichoice_material = 0x7f0b0058;

    public static final int select_dialog_singlechoice_material = 0x7f0b0059;

    /**
     * These declarations carry no value; each gets one assignment in the static block below.
     * Leaving a field unassigned or assigning it twice is a compile error.
     */
    public static final int abc_action_bar_title_item;

    public static final int abc_action_menu_item_layout;

    public static final int abc_action_menu_layout;

    public static final int abc_action_mode_close_item_material;

    public static final int abc_cascading_menu_item_layout;

    public static final int abc_dialog_title_material;

    public static final int abc_expanded_menu_layout;

    public static final int abc_list_menu_item_checkbox;

    public static final int abc_list_menu_item_icon;

    public static final int abc_list_menu_item_layout;

    public static final int abc_list_menu_item_radio;

    public static final int abc_popup_menu_header_item_layout;

    public static final int abc_popup_menu_item_layout;

    public static final int abc_screen_simple;

    public static final int abc_screen_simple_overlay_action_mode;

    public static final int abc_screen_toolbar;

    public static final int abc_search_dropdown_item_icons_2line;

    public static final int abc_search_view;

    public static final int abc_tooltip;

    public static final int support_simple_spinner_dropdown_item;

    static {
        // Runs during class initialization, before any of these fields can be read. 0x7f0b0000 is
        // the lowest layout value.
        abc_action_bar_title_item = 0x7f0b0000;
        abc_action_menu_item_layout = 0x7f0b0002;
        abc_action_menu_layout = 0x7f0b0003;
        abc_action_mode_close_item_material = 0x7f0b0005;
        abc_cascading_menu_item_layout = 0x7f0b000b;
        abc_dialog_title_material = 0x7f0b000c;
        abc_expanded_menu_layout = 0x7f0b000d;
        abc_list_menu_item_checkbox = 0x7f0b000e;
        abc_list_menu_item_icon = 0x7f0b000f;
        abc_list_menu_item_layout = 0x7f0b0010;
        abc_list_menu_item_radio = 0x7f0b0011;
        abc_popup_menu_header_item_layout = 0x7f0b0012;
        abc_popup_menu_item_layout = 0x7f0b0013;
        abc_screen_simple = 0x7f0b0015;
        abc_screen_simple_overlay_action_mode = 0x7f0b0016;
        abc_screen_toolbar = 0x7f0b0017;
        abc_search_dropdown_item_icons_2line = 0x7f0b0018;
        abc_search_view = 0x7f0b0019;
        // 0x7f0b001b skips 0x7f0b001a, which no field here uses.
        abc_tooltip = 0x7f0b001b;
        // 0x7f0b005b skips 0x7f0b005a, which lies one past notification and dialog values ending
        // at 0x7f0b0059.
        support_simple_spinner_dropdown_item = 0x7f0b005b;
    }

}
