// Stand-in for blankj AndroidUtilCode's ReflectUtils (com.blankj.utilcode.util): the primitive-to-wrapper type mapping used when sorting methods.
package com.blankj.utilcode.util;

public final class ReflectUtils {

    /**
     * The boxed class of a primitive type, other types unchanged.
     */
    public static Class<?> wrapper(ReflectUtils utils, Class<?> type) {
        if (type == null || !type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == char.class) return Character.class;
        if (type == void.class) return Void.class;
        return type;
    }
}
