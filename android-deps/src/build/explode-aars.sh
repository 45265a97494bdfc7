#!/usr/bin/env bash
# Explode every AAR copied by maven-dependency-plugin (target/aar-files/*.aar) into target/aars/<name>/,
# extract its classes.jar (+ libs/*.jar) into target/classes (= this module's jar, a normal dependency of the app),
# and rewrite its res/ so that aapt v1 accepts it (AarResFix.java).
# Also builds target/framework-delta.apk: package "android" holding the public attrs/colors/dimens of android-all (SDK 35)
# that Debian's framework-res.apk (API 29) lacks (e.g. attr/lStar, color/system_accent1_600), with their real ids;
# pass it as a second -I to aapt so library styleables keep e.g. R.styleable.ColorStateListItem_android_lStar.
# Usage: explode-aars.sh <builddir> <java-home> <android-all.jar>
set -euo pipefail
out=$1; JH=$2; AA=$3; here=$(cd "$(dirname "$0")" && pwd)
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "need Debian packages: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$out/aars" "$out/classes"
[ -s "$out/framework-res.txt" ] || aapt dump resources "$fw" \
  | sed -n 's/.*spec resource 0x01[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' | sort -u > "$out/framework-res.txt"
if [ ! -s "$out/framework-delta.apk" ]; then
  dd="$out/framework-delta"; rm -rf "$dd"; mkdir -p "$dd/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$dd/AndroidManifest.xml"
  { echo "<resources>"
    for t in attr color dimen; do
      "$JH/bin/javap" -constants -classpath "$AA" "android.R\$$t" \
        | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' \
        | while read -r n v; do
            grep -qx "$t/$n" "$out/framework-res.txt" && continue
            case $t in
              attr)  echo "  <attr name=\"$n\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>";;
              color) echo "  <color name=\"$n\">#ff808080</color>";;
              dimen) echo "  <dimen name=\"$n\">0dp</dimen>";;
            esac
            printf '  <public type="%s" name="%s" id="0x%08x"/>\n' "$t" "$n" "$v"
            echo "$t/$n" >> "$out/framework-delta.txt"
          done
    done
    echo "</resources>"; } > "$dd/res/values/delta.xml"
  aapt package -f -x -M "$dd/AndroidManifest.xml" -S "$dd/res" -F "$out/framework-delta.apk" 2>&1 | grep -v "^ResourceType W" || true
  sort -u "$out/framework-res.txt" "$out/framework-delta.txt" -o "$out/framework-res.txt"
fi
changed=()
for f in "$out"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar); d="$out/aars/$n"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && "$JH/bin/jar" xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out/classes" && "$JH/bin/jar" xf "$j" && rm -f META-INF/MANIFEST.MF)
    done
    touch "$d"
    [ -d "$d/res" ] && changed+=("$d/res")
  fi
done
if [ ${#changed[@]} -gt 0 ]; then
  "$JH/bin/java" "$here/AarResFix.java" "$out/framework-res.txt" "${changed[@]}"
fi
