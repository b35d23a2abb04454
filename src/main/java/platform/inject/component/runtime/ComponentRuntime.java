/*
 * Keeps four pieces of state: components in registration order, providers mapping each interface
 * to its serving component, the created and creating marks, and the public instances map that get
 * reads. The constructor fills only components and providers, and nothing is instantiated until
 * initialize or a get asks for it. Every public method synchronizes on the runtime, and the calls
 * an Instantiator makes back into get or register reenter the same lock on the same thread.
 */
package platform.inject.component.runtime;

import android.os.Bundle;

import androidx.annotation.Nullable;

import core.kit.onekit.component.Component;
import core.kit.onekit.component.ComponentRegistrar;
import core.kit.onekit.component.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the app's components: the given ones first, then those of each registrar in order. Each
 * interface is served by the first component that declares it. initialize creates every component
 * through its Instantiator with this runtime as the Container; an Instantiator that gets an
 * interface whose component is not created yet has that component created first, so components
 * may depend on each other in any order (a cycle throws IllegalStateException).
 */
public class ComponentRuntime implements Container {

    /**
     * Every instance, under each class it serves. A component created with a null instance (like
     * OneKitApp's AppConfig when no config is given) is kept as null.
     */
    public final Map<Class<?>, Object> instances = new HashMap<>();

    private final List<Component<?>> components = new ArrayList<>();
    /**
     * putIfAbsent keeps the first declarer, so components given to the constructor win over
     * registrar components for the same interface.
     */
    private final Map<Class<?>, Component<?>> providers = new HashMap<>();
    /**
     * A component enters this set only after its Instantiator returns normally, so one that threw
     * is tried again on the next create.
     */
    private final Set<Component<?>> created = new HashSet<>();
    /**
     * Holds the components whose Instantiator is running. Meeting one of them again is a cycle:
     * for example, A's Instantiator asks for B, and B's asks for A.
     */
    private final Set<Component<?>> creating = new HashSet<>();

    public ComponentRuntime(List<ComponentRegistrar> registrars, Component<?>... components) {
        for (Component<?> component : components) {
            add(component);
        }
        for (ComponentRegistrar registrar : registrars) {
            for (Component<?> component : registrar.getComponents()) {
                add(component);
            }
        }
    }

    private void add(Component<?> component) {
        components.add(component);
        for (Class<?> type : component.getInterfaces()) {
            providers.putIfAbsent(type, component);
        }
    }

    /**
     * Makes the app's options readable by every component through get(Bundle.class). Call it
     * before initialize; null options are ignored.
     */
    public synchronized void configure(@Nullable Bundle options) {
        if (options != null) {
            instances.put(Bundle.class, options);
        }
    }

    public synchronized void initialize() {
        for (Component<?> component : components) {
            create(component);
        }
    }

    private void create(Component<?> component) {
        if (created.contains(component)) {
            return;
        }
        if (!creating.add(component)) {
            throw new IllegalStateException("Dependency cycle at " + component);
        }
        Object instance;
        try {
            // The runtime passes itself so the Instantiator can call get for its dependencies,
            // which may recurse into create.
            instance = component.getInstantiator().create(this);
        } finally {
            // finally clears the mark even when the Instantiator throws, so a later attempt is not
            // mistaken for a cycle.
            creating.remove(component);
        }
        created.add(component);
        for (Class<?> type : component.getInterfaces()) {
            // An instance registered directly under this type is kept.
            if (providers.get(type) == component && !instances.containsKey(type)) {
                instances.put(type, instance);
            }
        }
    }

    /**
     * Keeps the object under each given class, replacing what was there; with no class given,
     * under its own class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> void register(Object object, Class<T>... classTypes) {
        // A null object with no class given is not stored, since it has no class to be kept under.
        if (classTypes.length == 0 && object != null) {
            instances.put(object.getClass(), object);
        }
        for (Class<T> type : classTypes) {
            instances.put(type, object);
        }
    }

    /**
     * The instance kept under the class, creating its component first when needed; null when
     * nothing serves the class.
     */
    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> anInterface) {
        // The test is containsKey rather than a null check, so a class kept with a null instance
        // returns null without creating its component again.
        if (!instances.containsKey(anInterface)) {
            Component<?> provider = providers.get(anInterface);
            if (provider == null) {
                return null;
            }
            create(provider);
        }
        return (T) instances.get(anInterface);
    }
}
