#!/usr/bin/env bash
# Android part of the Maven build (no Gradle, no SDK): unpacks the AARs that Maven copied, puts
# their classes on the class path and makes R and the resource package with Debian's aapt.
# Usage: build-android.sh <aar dir> <R source dir> <classes dir> <resource package>
set -euo pipefail
aars=$1 rdir=$2 classes=$3 apk=$4
app=$(cd "$(dirname "$0")" && pwd)/src/main
mkdir -p "$rdir" "$classes"
res=() pkgs=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --custom-package org.syrevio --extra-packages "$extra" \
    -M "$app/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$rdir" -F "$apk" -A "$app/assets" -S "$app/res" "${res[@]}"
