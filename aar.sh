#!/bin/bash
# Gradle's part for the AARs in target/aar: their classes go to target/classes (ratingdialog's moved
# to androidx, as Jetifier would); aapt links all resources into R classes and the apk Robolectric reads.
set -eo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aars" && mkdir -p "$t/aars" "$t/gen" "$t/classes/com/android/tools"
printf 'rule android.support.v7.app.AppCompatDialog androidx.appcompat.app.AppCompatDialog
rule android.support.v4.content.ContextCompat androidx.core.content.ContextCompat
rule android.support.v4.graphics.drawable.DrawableCompat androidx.core.graphics.drawable.DrawableCompat
' > "$t/jetifier.rules"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
  d=$t/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  if [ "$(basename "$aar")" = ratingdialog.aar ]; then
    java -jar "$t/jarjar.jar" process "$t/jetifier.rules" "$d/classes.jar" "$d/androidx.jar"
    mv "$d/androidx.jar" "$d/classes.jar"
  fi
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$t/classes"
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$t/gen" -F "$t/resources.ap_" 2>&1 | { grep -v 'nothing matches overlay' || true; }
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.gardemex.injector\n' \
  "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > "$t/classes/com/android/tools/test_config.properties"
