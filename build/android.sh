#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and makes R with Debian's aapt.
# Run by Maven (exec-maven-plugin) in generate-sources, from the project root.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes $t/aar $t/generated-sources/r $t/android
res=() pkgs=()
unpack() { # $1 = folder of AARs copied by maven-dependency-plugin, $2 = classes folder
  find "$1" -name '*.aar' 2>/dev/null | sort | while read -r aar; do
    d=$t/aar/$(echo "${aar#$1/}" | tr / _)
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && { unzip -qo "$j" -x "META-INF/*" -d "$2" 2>/dev/null || true; }
      done
    fi
    echo "$d"
  done
}
for d in $(unpack $t/aars/main $t/classes); do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
unpack $t/aars/test $t/test-classes >/dev/null
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" \
  -J $t/generated-sources/r --extra-packages "$extra" \
  -F $t/android/resources.ap_
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/android/resources.ap_
android_custom_package=com.privezo.nms
P
