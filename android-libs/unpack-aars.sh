#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpacks each AAR that copy-dependencies left in target/aar-files,
# merges its classes.jar and libs/*.jar into target/classes (this module's jar), and keeps its res/ and
# manifest in target/aar/NAME for aapt. Debian's aapt links against API 29, so resource folders and
# android: attributes of later APIs are dropped from the copies.
set -euo pipefail
target=$1
rm -rf "$target/aar" && mkdir -p "$target/aar" "$target/classes"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$target/aar/$name"
  unzip -q -o "$f" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$target/classes" 2>/dev/null || true
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's/[[:space:]](android:lStar|android:fontVariationSettings|android:ttcIndex)="[^"]*"//g' \
      -e 's/<attr name="android:lStar"\/>//g' \
      -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<dimen name="([^"]*)">([0-9.]+%)<\/dimen>/<item name="\1" type="dimen">\2<\/item>/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' {} +
    # aapt2 takes an @id/ that is defined further on; Debian's aapt wants @+id/
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    # aapt2's <macro>: each @macro/NAME use gets the macro's value, and the definitions go
    find "$dir/res" -name '*.xml' -print0 | xargs -0 perl -0pi -e '
      BEGIN { %m = (); for $f (glob("'"$dir"'/res/values*/*.xml")) { local $/; open F, $f; $t = <F>;
        while ($t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $m{$1} = $2 } } }
      s{<macro name="[^"]+">[^<]*</macro>}{}g; s{\@macro/([\w.]+)}{$m{$1}}g'
  fi
done
