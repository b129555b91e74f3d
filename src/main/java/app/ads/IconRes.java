package app.ads;

public final class IconRes {
    /**
     * Kept as a literal, so it does not follow regenerated resources.
     */
    public static final int ic_small_icon = 2131492936;
}
