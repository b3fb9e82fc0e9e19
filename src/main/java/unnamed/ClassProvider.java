/*
 * Exposes the class that a typed object targets through a single accessor.
 */
package unnamed;

public interface ClassProvider extends Typed {

    Class<?> getTargetClass();

}
