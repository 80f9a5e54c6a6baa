#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (main) and target/aars-test (test only), puts
# their classes on the class paths, and links the resources with Debian's aapt: R.java for the app
# and every library package, and the resources apk that Robolectric loads.
set -euo pipefail
target=$1
base=$2
x="$target/aar-x"
rm -rf "$x"
mkdir -p "$x" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=()
pkgs=()
for aar in $(find "$target/aars" -name '*.aar' | sort); do
    d="$x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
for aar in $(find "$target/aars-test" -name '*.aar' | sort); do
    find "$target/aars" -name "$(basename "$aar")" | grep -q . && continue
    d="$x/test-$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/test-classes"
done
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
