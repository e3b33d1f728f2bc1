/*
 * Gives the Defaults type a shared EMPTY instance built from EmptyDefaults.
 */
package app.wrapper;

public interface Defaults {
  Defaults EMPTY = new EmptyDefaults();
}
