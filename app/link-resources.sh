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
# Debian's framework-res predates android:lStar (API 31), so the libraries' resources are linked without it
# (android-libs drops it), yet androidx.core reads R.styleable.ColorStateListItem_android_lStar: put the attr
# (its id in the SDK that Robolectric runs) back into that styleable of every R class, indices in id order.
python3 - "$target/generated-sources/r" <<'PY'
import os, re, sys
LSTAR = 0x01010647
for d, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f != 'R.java': continue
        p = os.path.join(d, f); s = open(p).read()
        m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', s)
        if not m or 'ColorStateListItem_android_lStar' in s: continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        new = sorted(ids + [LSTAR]); where = new.index(LSTAR)
        s = s[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in new) + '\n        ' + s[m.end(2):]
        s = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);',
                   lambda n: n.group(1) + str(int(n.group(2)) + (int(n.group(2)) >= where)) + ';', s)
        s = s.replace('public static final int ColorStateListItem_alpha',
                      'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_alpha' % where, 1)
        open(p, 'w').write(s)
PY
