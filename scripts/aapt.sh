#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the classes of the unpacked AARs on the
# class path and links the app's resources with theirs through Debian's aapt.
# Usage: scripts/aapt.sh <target dir>
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

# Each AAR: unpacked into target/aar/<name>/, its classes into target/classes
# (test-only AARs into target/test-classes).
mkdir -p "$target/classes" "$target/test-classes"
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    [ "$dir/.unpacked" -nt "$aar" ] && continue
    rm -rf "$dir"
    unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    # aapt 1 knows no <id> tag: write each as <item type="id">.
    [ -d "$dir/res/values" ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir"/res/values/*.xml
    # SmartRefreshLayout's classes name the old support library: point them at AndroidX.
    case "$name" in refresh-*)
        java -jar "$target/tools/jarjar.jar" process "$base/scripts/jetify-rules.txt" \
            "$dir/classes.jar" "$dir/classes-androidx.jar"
        mv "$dir/classes-androidx.jar" "$dir/classes.jar" ;;
    esac
    out="$target/classes"
    case "$name" in monitor|espresso-idling-resource) out="$target/test-classes" ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
    touch "$dir/.unpacked"
done

# Resources: the app's first, then each library's; R for the app and each library package.
args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar/*/; do
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    if [ -d "$dir/res" ] && [ -f "$dir/AndroidManifest.xml" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
    -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"

# Assets go in apart: aapt 1 refuses file names that are not ASCII, and Robolectric needs the
# zip entries' UTF-8 flag, which Python's zipfile sets.
python3 - "$target/resources.ap_" "$base/src/main" <<'PY'
import os, sys, zipfile
apk, root = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(apk, "a") as z:
    for folder, _, files in os.walk(os.path.join(root, "assets")):
        for name in files:
            path = os.path.join(folder, name)
            z.write(path, os.path.relpath(path, root), zipfile.ZIP_DEFLATED)
PY

# Robolectric finds the linked resources, manifest and assets through this file.
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.su.srnv
PROPS
