/*
 * Package-private final implementation of Defaults that adds no members.
 */
package app.wrapper;

final class EmptyDefaults implements Defaults {
}
