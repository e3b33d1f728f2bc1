/*
 * Immutable point with three integer coordinates, compared by value, with a shared origin
 * constant.
 */
package app.geometry;

import common.Creator;

import factories.Creators;

public final class Point3i {
  public static final Point3i ORIGIN = new Point3i(0, 0, 0);
  public static final Creator<Point3i> CREATOR = Creators.POINT;
  public final int x;
  public final int y;
  public final int z;

  public Point3i(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /**
   * instanceof also rejects null, and since the class is final no subclass can make equality
   * asymmetric.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Point3i)) {
      return false;
    }
    Point3i point3i = (Point3i) obj;
    return this.x == point3i.x && this.y == point3i.y && this.z == point3i.z;
  }

  @Override
  public int hashCode() {
    // Starts at 527 (17 * 31) and folds in each axis times 31; for (1, 2, 3) this gives ((528 * 31
    // + 2) * 31) + 3 = 507473.
    return ((((527 + this.x) * 31) + this.y) * 31) + this.z;
  }
}
