/* Stand-in for the image loader's disk cache strategy (see com.bumptech.glide.Glide). */
package u0;

public final class j_2 {
    /** Cache everything. */
    public static final j_2 a = new j_2();
}
