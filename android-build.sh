#!/usr/bin/env bash
# Maven's part of the Android build: puts the classes of the AARs that maven-dependency-plugin
# copied on the class path, makes R with Debian's aapt and packs the resources for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar-x

res=() packages=()
for aar in $t/aar-test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar-x/$name
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  # AARs that only the tests use (Robolectric's) go to the test classes.
  out=$t/test-classes
  [ -f "$t/aar/$name.aar" ] && out=$t/classes
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  [ "$out" = $t/classes ] || continue
  # support-compat duplicates the resources of androidx core.
  [[ "$name" == support-compat-* ]] && continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
packages+=(com.zm.sport_zy)

aapt package -f -m --auto-add-overlay -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I $framework \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ys.peaswalk
EOF
