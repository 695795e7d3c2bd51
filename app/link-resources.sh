#!/usr/bin/env bash
# Links the app's resources with those of the libraries (unpacked by android-libs) through Debian's aapt:
# writes the R classes of the app and of each library package (--extra-packages) to
# target/generated-sources/r, the resource package to target/resources.ap_, and the test_config.properties
# through which Robolectric loads that package.
set -euo pipefail
main=$1 aars=$2 target=$3 framework=$4
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
args=() packages=()
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] || continue
  args+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I "$framework" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.mividex.pinbox.mpos
PROPS
