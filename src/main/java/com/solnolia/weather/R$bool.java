package com.solnolia.weather;

/**
 * Boolean resource IDs, type byte 0x05.
 */
public final class R$bool {
    /**
     * 2131034112 is 0x7F050000, entry 0; the next three follow at indexes 1 to 3.
     */
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034114;
    public static final int mtrl_btn_textappearance_all_caps = 2131034115;

    public R$bool() {
    }
}
