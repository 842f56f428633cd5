package cn.zenbedex.android.core.fql.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in for the device-profile collector's list of hooked members: where each hook was loaded from, by kind. */
public class MemberScanResult {
    private static final String[] KINDS = {"method", "constructor"};
    private static final List<String> MODIFIERS = Arrays.asList(
            "public", "protected", "private", "static", "final", "synchronized", "native", "abstract", "strictfp");
    private List<String>[] found;

    @SuppressWarnings("unchecked")
    public void init() {
        found = new List[KINDS.length];
        for (int i = 0; i < KINDS.length; i++) {
            found[i] = new ArrayList<String>();
        }
    }

    // The kind of a member from its text: a method has a return type before its name, a constructor has none.
    public static int getType(String member) {
        if (member == null || !member.contains("(")) {
            return -1;
        }
        int words = 0;
        for (String word : member.substring(0, member.indexOf('(')).trim().split(" ")) {
            if (!MODIFIERS.contains(word)) {
                words++;
            }
        }
        return words == 2 ? 0 : words == 1 ? 1 : -1;
    }

    public void add(String source, int type) {
        if (!found[type].contains(source)) {
            found[type].add(source);
        }
    }

    public static String getEmptyResult() {
        return "[]";
    }

    @Override
    public String toString() {
        return found[0].isEmpty() && found[1].isEmpty() ? "" : found[0] + ";" + found[1];
    }
}
