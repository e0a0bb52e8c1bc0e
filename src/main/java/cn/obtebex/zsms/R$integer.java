package cn.obtebex.zsms;

/**
 * Type 0x0a. The value identifies an integer resource, not the number itself.
 */
public final class R$integer {
    public static final int abc_max_action_buttons = 0x7f0a0000;
}
