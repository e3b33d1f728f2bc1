/*
 * Final holder whose only member is an empty nested Key class.
 */
package keys;

public final class KeyTable {
  public static final class Key {
  }
}
