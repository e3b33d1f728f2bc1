/*
 * Public interface that declares no methods.
 */
package app.wrapper;

public interface KeyLike {
}
