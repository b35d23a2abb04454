/*
 * Wraps one public boolean flag set in the constructor.
 */
package app.model;

// 通用布尔属性
public class ToggleHolder {
    public boolean enabled;
    public ToggleHolder(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
}
