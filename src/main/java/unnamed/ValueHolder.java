/*
 * Holds one int fixed at construction. The getter is final, so subclasses cannot change what it
 * returns.
 */
package unnamed;

/**
 * 描述:  可封装数据的顶级类
 */
public abstract class ValueHolder {

    public final int value;

    public ValueHolder(int number) {
        value = number;
    }

    public final int getValue() {
        return value;
    }

}
