/*
 * Interface for building an Item from one int argument, named estimated.
 */
package unnamed;

public interface ItemFactory {
    Item create(int estimated);
}
