/*
 * Factory that builds a T and can look up its dependencies in the given container.
 */
package core.kit.onekit.component;

public interface Instantiator<T> {

    T create(Container container);
}
