/*
 * Holds one shared integer constant, which a static initializer sets to zero.
 */
package unnamed;

public abstract class Constants {

    public static final int ZERO;

    static {
        ZERO = 0;
    }

}
