/* Stand-in for the image loader's target type (see com.bumptech.glide.Glide). */
package l1;

public interface i_2<R> {
}
