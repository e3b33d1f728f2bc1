/* Stand-in for the image loader's load failure (see com.bumptech.glide.Glide). */
package u0;

public class q_2 extends Exception {
    public q_2(String message, Throwable cause) {
        super(message, cause);
    }
}
