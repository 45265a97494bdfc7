#!/usr/bin/env bash
# aapt v1 over app res + every exploded AAR's res -> target/resources.ap_ (Robolectric binary resources)
# and R.java (app package; library packages get tiny R classes extending the app's nested R classes).
# Usage: aapt.sh <basedir> <builddir> <aars-dir> <framework-res.txt> <java-home> <fixer.java>
set -euo pipefail
base=$1; out=$2; aars=$3; fwlist=$4; JH=$5; fixer=$6
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
gen="$out/generated-sources/aapt"
rm -rf "$out/res-app" "$gen"; mkdir -p "$gen"; cp -r "$base/src/main/res" "$out/res-app"
# aapt v1 knows no res/navigation: X.xml -> res/xml/nav__X.xml plus <item type="navigation" name="X">@xml/nav__X</item>
for nd in "$out"/res-app/navigation*; do
  [ -d "$nd" ] || continue
  q=${nd##*/navigation}; mkdir -p "$out/res-app/xml$q" "$out/res-app/values$q"
  { echo "<resources>"
    for f in "$nd"/*.xml; do n=$(basename "$f" .xml); mv "$f" "$out/res-app/xml$q/nav__$n.xml"
      echo "  <item type=\"navigation\" name=\"$n\">@xml/nav__$n</item>"; done
    echo "</resources>"; } > "$out/res-app/values$q/aapt1_navigation.xml"
  rm -rf "$nd"
done
"$JH/bin/java" "$fixer" "$fwlist" "$out/res-app"
resargs=(-S "$out/res-app"); pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    resargs+=(-S "$d/res")
    [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${resargs[@]}" ${assets[@]+"${assets[@]}"} \
  -I "$fw" -I "$(dirname "$fwlist")/framework-delta.apk" --min-sdk-version 24 --target-sdk-version 35 \
  -J "$gen" -F "$out/resources.ap_"
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
appR="$gen/${app//.//}/R.java"
sed -i 's/public static final class /public static class /' "$appR"
types=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$appR")
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ -z "$pkg" ] || [ "$pkg" = "$app" ] && continue
  f="$gen/${pkg//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"; echo "  private R() {}"
    for t in $types; do echo "  public static class $t extends $app.R.$t {}"; done
    echo "}"; } > "$f"
done
