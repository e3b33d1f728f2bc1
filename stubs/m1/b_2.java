/* Stand-in for the image loader's transition type (see com.bumptech.glide.Glide). */
package m1;

public interface b_2<R> {
}
