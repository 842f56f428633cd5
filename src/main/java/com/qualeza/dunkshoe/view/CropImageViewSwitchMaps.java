/*
 * Holds three lookup tables that turn the ordinals of CropImageView's ShowMode, CropMode and
 * TouchArea constants into small integers, numbered from 1 in the order the constants are listed
 * here. Each table is sized by values().length, so every constant has a slot, and any slot that is
 * never assigned keeps 0. All three are created and filled in the static initializer, when the
 * class is first initialised.
 */
package com.qualeza.dunkshoe.view;

class CropImageViewSwitchMaps {
    /**
     * Indexed by ShowMode ordinal. For example, SHOW_ON_TOUCH's slot holds 3 whatever its ordinal
     * is, because the stored value is its position in this listing, not in the enum.
     */
    static final int[] $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$ShowMode = new int[CropImageView.ShowMode.values().length];
    /**
     * Created inside the static block after the ShowMode entries and sized by
     * CropMode.values().length. The nine listed constants get 1 to 9, RATIO_FIT_IMAGE first and
     * RATIO_CUSTOM last.
     */
    static final int[] $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode;
    /**
     * Sized by TouchArea.values().length. The six listed constants get 1 to 6, CENTER first and
     * OUT_OF_BOUNDS last.
     */
    static final int[] $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$TouchArea;

    static {
        // Each assignment has its own try, so a constant absent from the loaded enum raises
        // NoSuchFieldError for that entry alone. The empty catch ignores it, that slot keeps 0,
        // and the remaining entries are still filled.
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$ShowMode[CropImageView.ShowMode.SHOW_ALWAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$ShowMode[CropImageView.ShowMode.NOT_SHOW.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$ShowMode[CropImageView.ShowMode.SHOW_ON_TOUCH.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode = new int[CropImageView.CropMode.values().length];
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode[CropImageView.CropMode.RATIO_FIT_IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode[CropImageView.CropMode.RATIO_FREE.ordinal()] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode[CropImageView.CropMode.RATIO_4_3.ordinal()] = 3;
        } catch (NoSuchFieldError e6) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode[CropImageView.CropMode.RATIO_3_4.ordinal()] = 4;
        } catch (NoSuchFieldError e7) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode[CropImageView.CropMode.RATIO_16_9.ordinal()] = 5;
        } catch (NoSuchFieldError e8) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode[CropImageView.CropMode.RATIO_9_16.ordinal()] = 6;
        } catch (NoSuchFieldError e9) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode[CropImageView.CropMode.RATIO_1_1.ordinal()] = 7;
        } catch (NoSuchFieldError e10) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode[CropImageView.CropMode.CIRCLE.ordinal()] = 8;
        } catch (NoSuchFieldError e11) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$CropMode[CropImageView.CropMode.RATIO_CUSTOM.ordinal()] = 9;
        } catch (NoSuchFieldError e12) {
        }
        $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$TouchArea = new int[CropImageView.TouchArea.values().length];
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$TouchArea[CropImageView.TouchArea.CENTER.ordinal()] = 1;
        } catch (NoSuchFieldError e13) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$TouchArea[CropImageView.TouchArea.LEFT_TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e14) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$TouchArea[CropImageView.TouchArea.RIGHT_TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e15) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$TouchArea[CropImageView.TouchArea.LEFT_BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e16) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$TouchArea[CropImageView.TouchArea.RIGHT_BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e17) {
        }
        try {
            $SwitchMap$com$qualeza$dunkshoe$view$CropImageView$TouchArea[CropImageView.TouchArea.OUT_OF_BOUNDS.ordinal()] = 6;
        } catch (NoSuchFieldError e18) {
        }
    }
}
