#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#  1. every AAR copied by maven-dependency-plugin to target/aar-files/ is unzipped to target/aar/<name>/ :
#       classes.jar (+ libs/*.jar) -> unzipped into target/classes (so javac, kotlinc and surefire see them)
#       res/ -> patched in place for aapt v1 (see fix_res) and passed to aapt with -S
#  2. a merged manifest (build/merge_manifest.py) -> target/android/AndroidManifest.xml
#  3. aapt (Debian's aapt 10.0.0, v1) links src/main/res + all AAR res against API-29 framework-res.apk,
#       with the numbers of the committed R.java pinned (build/public_xml.py): an R for every AAR package
#       -> target/generated-sources/r ; resource apk -> target/android/resources.ap_
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
# needs: apt-get install aapt android-framework-res ; unzip, perl, python3
set -euo pipefail

BASEDIR=${1:?basedir}
APP_PACKAGE=${2:?app package}
T="$BASEDIR/target"
AAR_DIR="$T/aar"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
GEN_RES="$T/generated-res/aapt1"
R_OUT="$T/generated-sources/r"
APK_DIR="$T/android"
CLASSES="$T/classes"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$CLASSES" "$GEN_RES/values" "$R_OUT" "$APK_DIR" "$T/test-classes/com/android/tools"

# aapt v1 cannot read some constructs that AGP/aapt2 put into AAR res/values*/*.xml:
#  - <id name="x"/>                          -> <item type="id" name="x"/>
#  - <attr name="android:foo" format="..."/> inside declare-styleable -> drop the format (aapt1: "already defined")
fix_res() {
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r perl -0pi -e '
    s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
    s#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="$1"/>#g;
    s#(<attr\b[^>]*?name="android:[^"]+")\s*format="[^"]*"#$1#g;
    s#<attr\b([^>]*?)\s*format="[^"]*"([^>]*?name="android:[^"]+")#<attr$1$2#g;'
}

# unzip each AAR once (again when the .aar is newer than its folder's stamp)
mkdir -p "$AAR_DIR"
for f in "$T"/aar-files/*.aar; do
  [ -f "$f" ] || continue
  d="$AAR_DIR/$(basename "$f" .aar)"
  if [ ! -f "$d/.unzipped" ] || [ "$f" -nt "$d/.unzipped" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; touch "$d/.unzipped"
  fi
done

# Unzip a jar into target/classes. META-INF/*.kotlin_module must come along (kotlinc finds top-level and
# extension functions, e.g. core-ktx's View.isVisible, through them); they get a unique prefix so that two
# AARs with the same module name can't overwrite each other. MANIFEST.MF is dropped.
extract_jar() {
  local tmp="$T/aar-tmp/$2"
  rm -rf "$tmp"; mkdir -p "$tmp"
  unzip -qq -o "$1" -d "$tmp"
  rm -f "$tmp/META-INF/MANIFEST.MF"
  if [ -d "$tmp/META-INF" ]; then
    for m in "$tmp"/META-INF/*.kotlin_module; do [ -f "$m" ] && mv "$m" "$tmp/META-INF/$2__$(basename "$m")"; done
  fi
  cp -a "$tmp/." "$CLASSES/"
  rm -rf "$tmp"
}

RES_ARGS=()
PACKAGES=()
TO_FIX=()
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  # classes
  if [ ! -f "$d/.classes-copied" ]; then
    [ -f "$d/classes.jar" ] && extract_jar "$d/classes.jar" "$(basename "$d")"
    if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract_jar "$j" "$(basename "$d")-$(basename "$j" .jar)"; done; fi
    touch "$d/.classes-copied"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  has_res=0
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    has_res=1
    [ -f "$d/.aapt1-fixed" ] || TO_FIX+=("$d")
    RES_ARGS+=(-S "$d/res")
  fi
  # an R class for every library package whose R.txt is non-empty or that has res
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && { [ $has_res = 1 ] || [ -s "$d/R.txt" ]; }; then PACKAGES+=("$pkg"); fi
done

# patch the res of AARs not patched yet (fix_res: perl, always needed; aapt1_compat.py: only changes
# anything for libraries built for compileSdk >= 30, i.e. core >= 1.7, material >= 1.6)
if [ ${#TO_FIX[@]} -gt 0 ]; then
  for d in "${TO_FIX[@]}"; do fix_res "$d/res"; done
  RES_DIRS=(); for d in "${TO_FIX[@]}"; do RES_DIRS+=("$d/res"); done
  python3 "$BASEDIR/build/aapt1_compat.py" fix-res "$AAR_DIR/.lstar-styleables" "${RES_DIRS[@]}"
  for d in "${TO_FIX[@]}"; do touch "$d/.aapt1-fixed"; done
fi

# aapt v1 needs an id declared before "@id/x" is used; aapt2 does not. Declare every "@+id/x" as an id up front.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$APP_RES" "$AAR_DIR"/*/res 2>/dev/null | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$GEN_RES/values/aapt1_ids.xml"

# the committed R.java keeps its numbers: pin them for aapt
python3 "$BASEDIR/build/public_xml.py" "$BASEDIR/src/main/java/$(echo "$APP_PACKAGE" | tr . /)/R.java" \
  "$GEN_RES/values/public.xml" "$APP_RES" "$GEN_RES"

EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)

# merged manifest: app manifest + the components/meta-data/permissions of every AAR manifest
# (MERGE_MANIFESTS=0: use src/main/AndroidManifest.xml as it is)
MERGED="$APK_DIR/AndroidManifest.xml"
if [ "${MERGE_MANIFESTS:-1}" = 1 ]; then
  ATTRS="$APK_DIR/framework-attrs.txt"
  [ -s "$ATTRS" ] || "$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null \
      | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' | sed 's#.*android:attr/##' | sort -u > "$ATTRS"
  python3 "$BASEDIR/build/merge_manifest.py" "$MANIFEST" "$MERGED" "$ATTRS" "$AAR_DIR"/*/AndroidManifest.xml
else
  cp "$MANIFEST" "$MERGED"
fi
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

rm -rf "$R_OUT" && mkdir -p "$R_OUT"
[ -n "${VERBOSE:-}" ] && set -x
"$AAPT" package -f -m --auto-add-overlay \
    -M "$MERGED" \
  -I "$FRAMEWORK_RES" \
  -S "$APP_RES" -S "$GEN_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -J "$R_OUT" \
  -F "$APK_DIR/resources.ap_"
{ set +x; } 2>/dev/null

# put android:lStar back into the styleables it was cut from (R.styleable.ColorStateListItem_android_lStar etc.)
python3 "$BASEDIR/build/aapt1_compat.py" fix-r "$AAR_DIR/.lstar-styleables" $(find "$R_OUT" -name R.java)

# The app's own R is the committed R.java: aapt's app R moves to $APP_PACKAGE.aapt, and every library
# package gets a tiny R whose nested classes extend it (static fields are inherited, so the library
# bytecode's getstatic androidx/appcompat/R$attr.x resolves to the same value).
APP_DIR="$R_OUT/$(echo "$APP_PACKAGE" | tr . /)"
mkdir -p "$APP_DIR/aapt"
sed -e "s/^package $APP_PACKAGE;/package $APP_PACKAGE.aapt;/" \
    -e 's/^    public static final class \([a-z_]*\) {/    public static class \1 {/' "$APP_DIR/R.java" > "$APP_DIR/aapt/R.java"
rm "$APP_DIR/R.java"
TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$APP_DIR/aapt/R.java")
for pkg in $(echo "$EXTRA" | tr ':' ' '); do
  dir="$R_OUT/$(echo "$pkg" | tr . /)"; mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "/** Generated by build/aapt.sh: aliases of $APP_PACKAGE.aapt.R (all resources share one table). */"
    echo "public final class R {"
    echo "    private R() {}"
    for t in $TYPES; do echo "    public static final class $t extends $APP_PACKAGE.aapt.R.$t { private $t() {} }"; done
    echo "}"
  } > "$dir/R.java"
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MERGED
android_resource_apk=$APK_DIR/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "aapt.sh: $(echo "$EXTRA" | tr ':' '\n' | wc -l) library R packages, apk $(stat -c %s "$APK_DIR/resources.ap_") bytes"
