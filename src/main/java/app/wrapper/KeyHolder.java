/*
 * Holds one KeyTable.Key in a final field and exposes it as KeyLike.
 */
package app.wrapper;

import keys.KeyTable;

public final class KeyHolder implements KeyLike {
  private final KeyTable.Key key;

  public KeyHolder(KeyTable.Key key) {
    this.key = key;
  }
}
