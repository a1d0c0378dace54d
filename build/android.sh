#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here: unpacks the AARs (classes into
# target/classes, res/ folders for aapt), makes R and the binary resources with Debian's aapt,
# and the AIDL interfaces with Debian's aidl.
# Usage: build/android.sh <AAR class path> <target dir> <generated sources dir>
set -euo pipefail
aars="$1"; target="$2"; gen="$3"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/aar" "$gen"
res_args=(-S src/main/res)
packages=()
IFS=: read -ra list <<< "$aars"
for aar in "${list[@]}"; do
    dir="$target/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"; unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"; done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I "$framework" "${res_args[@]}" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
echo 'parcelable android.os.Bundle;' > "$target/framework.aidl"
find src/main/aidl -name '*.aidl' -exec aidl -p"$target/framework.aidl" -Isrc/main/aidl -o"$gen" {} \;
