/*
 * Describes one injectable component: the interfaces it is provided under, the dependencies it
 * declares, the instantiator that creates it and whether it is eager. Values are gathered on a
 * Builder obtained from builder, whose chained setters return that same builder, and build hands
 * them to the private constructor. singleton is a shortcut that wraps an existing object in a
 * builder with no dependencies.
 */
package core.kit.onekit.component;

import com.volcengine.onekit.component.Dependency;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Component<T> {

    public List<Dependency> dependencies;
    /**
     * Stays null when setInstantiator is never called, since build checks nothing.
     */
    public Instantiator<T> instantiator;
    public List<Class<? super T>> interfaces;

    public boolean eager;

    /**
     * The first interface passed comes first in the list, and additional ones follow in order. A
     * component stays lazy unless setEager is called.
     */
    public static class Builder<T> {

        private List<Class<? super T>> interfaces = new ArrayList<>();
        private List<Dependency> dependencies = new ArrayList<>();
        private Instantiator<T> instantiator;
        private boolean eager = false;

        @SafeVarargs
        private Builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
            this.interfaces.add(anInterface);

            // A null varargs array makes Arrays.asList throw NullPointerException, and an empty
            // one adds nothing.
            this.interfaces.addAll(Arrays.asList(additionalInterfaces));
        }

        public Builder<T> setEager() {
            this.eager = true;
            return this;
        }

        public Builder<T> addDependency(Dependency dependency) {
            // Duplicates are kept, because the list is not checked.
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> setInstantiator(Instantiator<T> instantiator) {
            this.instantiator = instantiator;
            return this;
        }

        public Component<T> build() {
            // Each call returns a new Component that shares this builder's lists, so builder
            // changes made after build also show in components already built.
            return new Component<T>(this);
        }
    }

    /**
     * The builder's lists are shared, not copied.
     */
    private Component(Builder<T> builder) {
        this.dependencies = builder.dependencies;
        this.instantiator = builder.instantiator;
        this.interfaces = builder.interfaces;
        this.eager = builder.eager;
    }


    @SafeVarargs
    public static <T> Builder<T> builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        return new Builder<T>(anInterface, additionalInterfaces);
    }

    public List<Dependency> getDependencies() {
        return dependencies;
    }

    public Instantiator<T> getInstantiator() {
        return instantiator;
    }

    public List<Class<? super T>> getInterfaces() {
        return interfaces;
    }

    public boolean isEager() {
        return eager;
    }

    @Override
    public String toString() {
        return "Component{" + "providedInterfaces=" + interfaces + "}";
    }


    /**
     * The instantiator ignores the container and returns the same instance on every create.
     */
    public static <T> Component<T> singleton(T instance, Class<T> cls, Class<? super T>... additionalInterfaces) {

        // For example, singleton(context, Context.class) yields interfaces [Context], no
        // dependencies and eager false.
        return builder(cls, additionalInterfaces).setInstantiator(
                        new Instantiator<T>() {
                            @Override
                            public T create(Container container) {
                                return instance;
                            }
                        })
                .build();
    }
}
