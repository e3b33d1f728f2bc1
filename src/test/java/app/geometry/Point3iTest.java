/*
 * Checks that Point3i compares by value on all three coordinates, so equal points hash alike and
 * find each other as HashMap keys, that ORIGIN equals (0, 0, 0), and that a change on any one
 * axis, or an object that is not a point, breaks equality.
 */
package app.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class Point3iTest {
    @Test
    public void equalCoordinatesMakeEqualPointsAndHashKeys() {
        Point3i point = new Point3i(1, 2, 3);
        assertEquals(point, new Point3i(1, 2, 3));
        assertEquals(point.hashCode(), new Point3i(1, 2, 3).hashCode());
        assertEquals(Point3i.ORIGIN, new Point3i(0, 0, 0));
        Map<Point3i, String> names = new HashMap<>();
        names.put(point, "a");
        assertEquals("a", names.get(new Point3i(1, 2, 3)));
    }

    @Test
    public void aPointDifferingOnOneAxisIsNotEqual() {
        Point3i point = new Point3i(1, 2, 3);
        assertNotEquals(point, new Point3i(9, 2, 3));
        assertNotEquals(point, new Point3i(1, 9, 3));
        assertNotEquals(point, new Point3i(1, 2, 9));
        assertNotEquals(point, "1,2,3");
    }
}
