/*
 * An empty interface exposing one shared anonymous instance of itself.
 */
package epub.parser;

public interface ConstantHolder {
    /**
     * Shared instance.
     */
    ConstantHolder defaultInstance = new ConstantHolder() {
    };
}
