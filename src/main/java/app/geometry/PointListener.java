/*
 * Deprecated callbacks that report an axis change or a new point.
 */
package app.geometry;

@Deprecated
public interface PointListener {
  void onAxisChanged(int axis, boolean positive);

  void onPointChanged(Point3i point);
}
