/*
 * Three integer resource IDs sharing prefix 0x7F0B; abc_max_action_buttons, declared last, holds
 * index 0.
 */
package com.lorvelia.wireless.designroot;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131427329;
    public static final int abc_config_activityShortDur = 2131427330;
    public static final int abc_max_action_buttons = 2131427328;
}
