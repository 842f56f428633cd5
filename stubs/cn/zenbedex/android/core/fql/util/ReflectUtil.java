package cn.zenbedex.android.core.fql.util;

/** Stand-in for the device-profile collector's reflection helper. */
public class ReflectUtil {
    // The value of the object's no-argument method or field of that name, or the fallback.
    public static Object getValue(Object target, String name, Object fallback) {
        try {
            return target.getClass().getMethod(name).invoke(target);
        } catch (Exception noMethod) {
            try {
                return target.getClass().getField(name).get(target);
            } catch (Exception noField) {
                return fallback;
            }
        }
    }
}
