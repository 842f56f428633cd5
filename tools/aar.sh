#!/bin/sh
# Unpacks the AARs that copy-dependencies put in target/aar: their classes go to target/classes,
# then aapt makes R for the app and for every library package, and target/resources.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
R_OUT=${R_OUT:-$T/generated-sources/r}
AP_OUT=${AP_OUT:-$T/resources.ap_}
mkdir -p $T/classes $T/aar-x $R_OUT
RES=""
PKGS="com.chad.library:com.ixlelor.fql_pay"
for a in $T/aar/*.aar; do
    n=$(basename "$a" .aar)
    d=$T/aar-x/$n
    if [ ! -d "$d" ]; then
        mkdir -p "$d" && unzip -qo "$a" -d "$d"
    fi
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; fi
    for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; fi; done
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then PKGS="$PKGS:$p"; fi
    # androidx and material resources are the support 28 ones renamed: aapt gets only one copy
    case "$n" in
        androidx.*|com.google.android.material.*) ;;
        *) if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi ;;
    esac
done
for c in $(ls -d src/main/java/com/qualeza/dunkshoe/component_* src/main/java/com/qualeza/dunkshoe/module_* 2>/dev/null); do
    PKGS="$PKGS:com.qualeza.dunkshoe.$(basename $c)"
done
aapt package -f -m --auto-add-overlay -J $R_OUT -M src/main/AndroidManifest.xml \
    -S src/main/res $RES -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$PKGS" -F $AP_OUT
