/*
 * Holds one shared Creator for Point3i, an empty anonymous implementation.
 */
package factories;

import app.geometry.Point3i;

import common.Creator;

public final class Creators {
  public static final Creator<Point3i> POINT = new Creator<Point3i>() {};
}
