package cn.obtebex.zsms;

/**
 * Raw resource ids, type 0x05. Each value names a raw file, not its contents.
 */
public final class R$raw {
    public static final int beep = 0x7f050000;
    public static final int realm_properties = 0x7f050001;
}
