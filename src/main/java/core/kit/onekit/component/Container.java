/*
 * Registry that binds an object to classes and looks objects up by class, possibly returning null.
 */
package core.kit.onekit.component;

import androidx.annotation.Nullable;

public interface Container {

    <T> void register(Object object, Class<T>... classTypes);

    @Nullable
    <T> T get(Class<T> anInterface);
}
