/*
 * Single-method consumer that receives one value of type T.
 */
package core.kit.onekit.component;

public interface Callback<T> {

    void accept(T t);
}
