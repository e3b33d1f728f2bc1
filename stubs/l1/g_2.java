/* Stand-in for the image loader's plain target (see com.bumptech.glide.Glide). */
package l1;

public interface g_2<R> extends i_2<R> {
    /** Receives the loaded resource on the main thread. */
    void b(R resource, m1.b_2<? super R> transition);
}
