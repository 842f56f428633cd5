/*
 * Static helpers that turn nullable wrappers and loosely typed objects into plain values with
 * fallbacks, test emptiness across strings, collections, maps, JSON arrays and object arrays,
 * split a list into fixed-size pages, throttle repeated clicks, check field types and IPv4 text,
 * and take the last segment of a path. splitList relies on isEmpty2 for its empty check, and the
 * other methods stand alone.
 */
package com.ixlelor.tools;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public final class CommonUtils {
    private static final String TAG = "BTCore.Util";
    /**
     * Epoch milliseconds of the last call to isWithinClickInterval that was accepted; it is shared
     * by all callers and guarded by the class lock.
     */
    private static long lastClickTime;

    private CommonUtils() {

    }

    public static int unboxInt(Integer value){
        return unboxIntOrDefault(value, 0);
    }

    public static int unboxIntOrDefault(Integer value, int defaultValue){
        return value != null ?  value: defaultValue;
    }

    public static int toIntOrDefault(Object obj, int defaultValue){
        if(obj == null){
            return  defaultValue;
        }
        if(obj instanceof Integer){
            return ((Integer)obj).intValue();
        }else if (obj instanceof Long){
            return ((Long) obj).intValue();
        }else{
            return defaultValue;
        }
    }

    public static long unboxLong(Long value){
        return unboxLongOrDefault(value, 0);
    }
    public static long unboxLongOrDefault(Long value, long defaultValue){
        return value != null ? value : defaultValue;
    }
    public static String nullToEmpty(String s){
        return nullToDefault(s, "");
    }
    public static String nullToDefault(String s, String defaultValue){
        return s == null ? defaultValue : s;
    }

    public static List<List> splitList(List list, int pageItemCount) {
        List<List> res=new ArrayList<>();
        // A null or empty list yields null rather than an empty result list.
        if(isEmpty2(list))return null;

        // Ceiling division, so pageItemCount must be positive. With 7 items and 3 per page, 7 % 3
        // is 1, so pageCount is 7 / 3 + 1 = 3.
        int pageCount = list.size() % pageItemCount == 0 ? list.size() / pageItemCount : list.size() / pageItemCount + 1;

        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            List pageItems=new ArrayList();
            // Walks every slot of the page and skips indexes past the end, so the last page can be
            // short: in the example, the pages hold indexes 0-2, 3-5 and 6.
            for (int itemIndex = pageIndex * pageItemCount; itemIndex <= pageIndex * pageItemCount + pageItemCount - 1; itemIndex++) {
                if (itemIndex <= list.size() - 1) {
                    pageItems.add(list.get(itemIndex));
                }
            }
            res.add(pageItems);
        }
        return  res;
    }

    /**
     * Returns true when called less than 500 ms after the last accepted call. Only an accepted
     * call moves lastClickTime, so a steady stream of rapid calls stays rejected until 500 ms have
     * passed since the accepted one.
     */
    public synchronized static boolean isWithinClickInterval(){
        boolean flag = false;
        long curTime = System.currentTimeMillis();
        if ((curTime - lastClickTime) < 500){
            flag = true;
        } else {
            lastClickTime = curTime;
        }
        return flag;
    }

    public static boolean unboxBooleanOrTrue(Boolean b){
        return b == null ? true : b;
    }

    public static boolean unboxBooleanOrDefault(Boolean b, boolean defaultValue){
        return b != null ? b : defaultValue;
    }

    public static boolean unboxBooleanOrFalse(Boolean b){
        return b == null ?  false : b;
    }

    public static boolean isEmpty2(final Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection<?>) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map<?, ?>) {
            return ((Map<?, ?>) object).isEmpty();
        }
        if (object instanceof JSONArray) {
            return ((JSONArray) object).length() == 0;
        }
        // Primitive arrays and any other types count as non-empty.
        if (!(object instanceof Object[])) {
            return false;
        }
        final Object[] array = (Object[]) object;
        if (array.length == 0) {
            return true;
        }
        // An object array is empty only when every element is itself empty by these rules, so
        // {null, ""} counts as empty.
        for (int i = 0; i < array.length; ++i) {
            if (!isEmpty2(array[i])) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPrimitiveField(Field field){
        String[] primitiveTypes = {"int", "char", "boolean", "long", "double", "float", "byte", "short"};
        String claas = field.getType().getSimpleName();
        int index = 0;
        for(; index < primitiveTypes.length; index++){
            if(claas.equals(primitiveTypes[index])){
                break;
            }
        }
        // The loop stops at a matching index from 0 to 7; with no match it ends at 8, giving
        // false. Only the simple type name is compared, so wrappers such as Integer do not match.
        return index <= 7;
    }

    /**
     * 验证IP地址位是否合法
     * @param ip ip地址
     * @return 验证结果
     */
    public static boolean isValidIpAddress(String ip){
        if(ip.length() < 7 || ip.length() > 15 || "".equals(ip))
            return false;
        String regexIp = "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}";
        Pattern pattern = Pattern.compile(regexIp);
        Matcher matcher = pattern.matcher(ip);
        return matcher.matches();
    }

    /**
     * 获取最后一个Path分段部分的路径名称
     * e.g /proc/self/maps当前进程的maps文件,getLastPathSegment("/proc/self/maps")将返回maps字符串;
     *
     * @param path Path对象的路径
     * @return 最后一个Path的路径名称
     */
    public static String getLastPathSegment(String path){
        String res = "unkown";
        if(path == null || path.length() == 0)
            return res;

        // For "/proc/self/maps" the split gives "", "proc", "self" and "maps", and the last piece
        // is returned. A path without a separator gives one piece and keeps the "unkown" result.
        String[] pathSegments = path.split(File.separator);
        if(pathSegments.length > 1){
            res = pathSegments[pathSegments.length - 1];
        }

        return res;
    }
}
