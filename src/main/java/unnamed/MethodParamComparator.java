/*
 * Orders reflected methods by parameter types. Two methods are compared at the first position
 * where their types differ, after passing those types through ReflectUtils.wrapper.
 */
package unnamed;

import com.blankj.utilcode.util.ReflectUtils;

import java.lang.reflect.Method;
import java.util.Comparator;

public class MethodParamComparator implements Comparator<Method> {
    public final ReflectUtils reflectUtils;

    public MethodParamComparator(ReflectUtils reflectUtils) {
        this.reflectUtils = reflectUtils;
    }

    @Override
    public int compare(Method method1, Method method2) {
        Class[] classes1 = method1.getParameterTypes();
        Class[] classes2 = method2.getParameterTypes();
        // Only the first method's parameter count bounds the loop, so the second must have at
        // least as many parameters.
        int len = classes1.length;
        for (int i = 0; i < len; i++) {
            if (!classes1[i].equals(classes2[i])) {
                // If the first wrapped type is assignable from the second, the first method sorts
                // after (1). Otherwise it sorts before (-1).
                if (ReflectUtils.wrapper(this.reflectUtils, classes1[i]).isAssignableFrom(ReflectUtils.wrapper(this.reflectUtils, classes2[i]))) {
                    return 1;
                }
                return -1;
            }
        }
        return 0;
    }
}
