#!/bin/sh
# Unpacks the AARs that Maven copied to $1/aar-files: their classes.jar joins the class output $2,
# their res/ goes to aapt, which writes R for the app and for every AAR package and the resource
# APK that Robolectric loads.
set -e
target=$1 classes=$2 base=$(cd "$(dirname "$0")/.." && pwd)
cd "$target"
res="" pkgs=""
mkdir -p generated-sources/r "$classes"
for f in aar-files/*.aar; do
  d=aars/$(basename "$f" .aar)
  mkdir -p "$d"
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$classes"; fi
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([a-zA-Z0-9_.]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "${pkgs#:}"
