/*
 * Holds one empty static nested class per resource category (styleable, style, string, layout, id,
 * drawable, attr and the rest), shaped like an R class, with no constants in any of them.
 */
package com.qualeza.dunkshoe.component_appraise;

public final class R2 {

    public static final class styleable {

    }

    public static final class style {

    }

    public static final class string {

    }

    public static final class layout {

    }

    public static final class integer {

    }

    public static final class id {

    }

    public static final class drawable {

    }

    public static final class dimen {

    }

    public static final class color {

    }

    public static final class bool {

    }

    public static final class attr {

    }

    public static final class array {

    }

    public static final class anim {

    }
}
