/*
 * Generic interface that declares no methods.
 */
package common;

public interface Creator<T> {
}
