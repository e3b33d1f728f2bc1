/* Stand-in for the image loader's request listener (see com.bumptech.glide.Glide). */
package k1;

import l1.i_2;

import u0.q_2;

public interface f_2<R> {
    /** The load failed; true means the failure was handled here. */
    boolean a(q_2 e, Object model, i_2<R> target, boolean isFirstResource);

    /** The resource is ready; true keeps it out of the view. */
    boolean b(R resource, Object model, i_2<R> target, s0.a_2 dataSource, boolean isFirstResource);
}
