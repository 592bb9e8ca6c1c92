#!/usr/bin/env bash
# Run by Maven in target/ at generate-sources: unpacks the AARs that copy-dependencies put in
# aars/app and aars/test (their classes into classes/ or test-classes/), then runs Debian's aapt
# for R.java (the app's and each AAR's package) and app.ap_, the resource package that
# Robolectric loads through com/android/tools/test_config.properties.
set -e
B=$(cd .. && pwd)
rm -rf aar generated-sources/r
mkdir -p aar generated-sources/r classes test-classes/com/android/tools
S=; P=
for f in aars/*/*.aar; do
  k=$(basename "$(dirname "$f")"); d=aar/$k/$(basename "$f" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "../../../$f")
  c=classes; [ "$k" = test ] && c=test-classes
  (cd "$c" && jar xf "../$d/classes.jar")
  if [ "$k" = app ]; then
    [ -d "$d/res" ] && S="$S -S $d/res"
    P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" $S \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(echo "$P" | cut -c2-)" -F app.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=tormelin.sister\n' \
  "$B/src/main/AndroidManifest.xml" "$PWD/app.ap_" > test-classes/com/android/tools/test_config.properties
