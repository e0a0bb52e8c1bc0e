package cn.obtebex.zsms;

/**
 * Menu resource ids, type 0x0d. This main is distinct from R$id.main and R$layout.main.
 */
public final class R$menu {
    public static final int main = 0x7f0d0000;
}
