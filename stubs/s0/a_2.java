/* Stand-in for the image loader's data source type (see com.bumptech.glide.Glide). */
package s0;

public interface a_2 {
}
