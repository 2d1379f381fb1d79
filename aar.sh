#!/usr/bin/env bash
# Unpacks the copied AARs into target/aar/<name>, puts their classes into target/classes and
# runs aapt over the app's and the AARs' resources: it writes com.nortazo.R (also as
# com.nortazo.iace.R and each AAR's R) and target/resources.ap_ for Robolectric.
set -e
framework=${1:-/usr/share/android-framework-res/framework-res.apk}
cd target
rm -rf aar generated-sources/r
mkdir -p aar classes generated-sources/r
packages=com.nortazo.iace
resources=()
for f in aars/*.aar; do
    name=$(basename "$f" .aar)
    unzip -qo "$f" -d "aar/$name"
    for jar in "aar/$name"/classes.jar "aar/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes -x 'META-INF/*'
    done
    packages="$packages:$(grep -o 'package="[^"]*"' "aar/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    [ -d "aar/$name/res" ] && resources+=(-S "aar/$name/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${resources[@]}" -I "$framework" -J generated-sources/r -F resources.ap_ \
    --extra-packages "$packages"
