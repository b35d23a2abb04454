/*
 * Marker interface with no methods, implemented here by TextElement and ElementGroup.
 */
package app.model;

public interface Element {
}
