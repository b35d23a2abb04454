package e.k.onekit.component;

/**
 * Builds a component instance, with the container available for lookups.
 */
public interface Instantiator<T> {

    T create(Container container);
}
