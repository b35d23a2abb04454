/*
 * Supplies components; OneKitApp discovers implementations and passes them to the component
 * runtime.
 */
package core.kit.onekit.component;

import java.util.List;

public interface ComponentRegistrar {

    List<Component> getComponents();
}
