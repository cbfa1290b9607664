#!/usr/bin/env bash
# Puts the AAR dependencies' classes on the class paths and makes R with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
unz() { unzip -qo "$@" >/dev/null 2>&1 || [ $? -eq 11 ]; }
for scope in main test; do
  classes=$T/classes; [ $scope = test ] && classes=$T/test-classes
  mkdir -p "$classes"
  for aar in $T/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aars/$scope/$(basename "$aar" .aar)
    mkdir -p "$d"
    unz "$aar" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unz "$jar" -x 'META-INF/*' -d "$classes"
    done
  done
done
res=(-S src/main/res)
pkgs=()
for d in $T/aars/main/*; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | grep . | sort -u | paste -sd: -)
mkdir -p $T/generated-sources/aapt $T/aapt
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I "$FRAMEWORK" -J $T/generated-sources/aapt -F $T/aapt/resources.ap_
