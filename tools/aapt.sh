#!/bin/sh
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class path and makes R
# and the resource table (target/resources.ap_) with Debian's aapt. Run by Maven from the project root.
set -e
t=target
for kind in main test; do
  out=$t/classes; [ $kind = test ] && out=$t/test-classes
  mkdir -p $out
  for a in $t/aar/$kind/*/*.aar; do
    [ -f "$a" ] || continue
    name=$(basename "$(dirname "$a")")
    [ $kind = test ] && [ -d $t/aar/main/$name ] && continue
    d=$t/unpacked/$kind/$name
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi; done
  done
done
# Debian's aapt is aapt v1 and framework-res.apk is API 29: rewrite the two newer forms the libraries use.
find $t/unpacked/main -path '*/res/values*' -name '*.xml' -exec sed -i -e 's|<id name=|<item type="id" name=|' \
  -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' {} +
res=""; pkgs=""
for d in $t/unpacked/main/*; do
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  --extra-packages "${pkgs#:}" -J $t/generated-sources/r -F $t/resources.ap_
