/*
 * Declares MarkerCallback as a BaseCallback subtype that adds no members of its own.
 */
package unnamed;

public interface MarkerCallback extends BaseCallback {
}
