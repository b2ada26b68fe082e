#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that Maven resolved, runs Debian's aapt over the app's
# resources and the AARs' resources, writes R.java for the app and for every package that imports its own R
# (and for every AAR package), and packs resources + assets for Robolectric (target/resources.ap_).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
aars=$(cat "$t/aars.txt" 2>/dev/null || true)
gen=$t/generated-sources/r
stamp=$t/resources.stamp
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$gen"
main_pkg=net.dravator.mainclient
# packages whose own R the sources import (besides the app's)
extra_pkgs="com.dravator.xinhuasdk net.dravator.mainlib com.dravator.intelligentspeech net.dravator.push360
 net.dravator.videocrop com.aliyun.svideo.editor org.cyanogenmod.panoplayerlib com.tencentmedialab.vrlib
 com.scwang.smartrefresh.layout com.netease.insightar com.dravator.gsyplayer com.cyraren.activity
 com.aliyun.svideo.common com.aliyun.demo com.cydarex.qkwebrtcDemo"

# skip all of it when no input changed
sum=$( { echo "$aars"; cat "$0"; find "$base/src/main/res" "$base/src/main/assets" "$base/src/main/AndroidManifest.xml" -type f -printf '%p %s %T@\n' 2>/dev/null | sort || true; } | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -f "$t/resources.ap_" ]; then exit 0; fi

res_args=()
lib_pkgs=""
IFS=':' read -ra list <<< "$aars"
for a in "${list[@]}"; do
  [ -n "$a" ] || continue
  name=$(basename "$a" .aar)
  d=$t/aar/$name
  if [ ! -f "$t/classes/.aar-$name" ]; then
    [ -d "$d" ] || { mkdir -p "$d" && unzip -q -o "$a" -d "$d"; }
    [ -f "$d/classes.jar" ] && unzip -q -n "$d/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -n "$j" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || true; done
    touch "$t/classes/.aar-$name"
    if [ -d "$d/res" ]; then
      # aapt 1 rejects a format on redeclared android: attrs, and <id name="x"/> without type
      grep -rlE '<attr [^>]*name="android:' "$d/res" | xargs -r sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' || true
      grep -rl '<id name=' "$d/res" | xargs -r sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' || true
    fi
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && lib_pkgs="$lib_pkgs $p"
  fi
  # the old support library's resources collide with androidx's (same names): its classes come, and its
  # packages get the app's R, which holds androidx's resources of those names
  case "$a" in */com/android/support/*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done

# material's layouts use @id/x before declaring it: declare every id the AARs use
ids=$t/aar-ids/values
mkdir -p "$ids"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  for r in "${res_args[@]}"; do [ "$r" = -S ] || grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$r" 2>/dev/null || true; done \
    | sed -E 's/@\+?id\///' | sort -u | sed 's/.*/<item type="id" name="&"\/>/'
  echo '</resources>'; } > "$ids/ids.xml"

app_res=()
[ -d "$base/src/main/res" ] && app_res=(-S "$base/src/main/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${app_res[@]}" "${res_args[@]}" -S "$t/aar-ids" \
  "${assets[@]}" -J "$gen" -F "$t/resources.ap_"

# the same R under every package that imports one
src=$gen/${main_pkg//.//}/R.java
for p in $extra_pkgs $lib_pkgs; do
  [ "$p" = "$main_pkg" ] && continue
  dir=$gen/${p//.//}
  mkdir -p "$dir"
  sed "s/^package $main_pkg;/package $p;/" "$src" > "$dir/R.java"
done

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$main_pkg
PROPS
echo "$sum" > "$stamp"
