#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, puts their classes on the class path,
# runs Debian's aapt over src/main/res and the AARs' res to make unnamed.R and the
# libraries' R classes, derives unnamed.ResourceIds from unnamed.R, and writes
# Robolectric's test_config.properties.
set -euo pipefail
root=$(pwd)
t=$root/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
res_args=() pkgs=()
for aar in "$t"/aars/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d"
  (cd "$d" && jar xf "$aar")
  [ -f "$d/classes.jar" ] && (cd "$t/classes" && jar xf "$d/classes.jar")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$t/classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" --custom-package unnamed --extra-packages "$extra"
# ResourceIds is R under another name; its ThemeIds are the drawables, StyleableIds the styleables.
r=$t/generated-sources/r/unnamed/R.java
{
  sed -e 's/public final class R {/public final class ResourceIds {/' -e '$d' "$r"
  awk '/public static final class drawable \{/,/^    \}/' "$r" | sed 's/class drawable {/class ThemeIds {/'
  awk '/public static final class styleable \{/,/^    \}/' "$r" | sed 's/class styleable {/class StyleableIds {/'
  echo "}"
} > "$t/generated-sources/r/unnamed/ResourceIds.java"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$t/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=unnamed
P
