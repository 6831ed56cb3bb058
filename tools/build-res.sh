#!/bin/bash
# Resource table + R classes for the app AND its AARs, with Debian's aapt against framework-res (API 29).
# usage: build-res.sh MANIFEST APP_RES APP_ASSETS AARS_DIR OUT_DIR GEN_DIR TEST_CONFIG_DIR PACKAGE
set -euo pipefail
manifest=$1 appres=$2 assets=$3 aars=$4 out=$5 gen=$6 cfgdir=$7 pkg=$8
here=$(cd "$(dirname "$0")" && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar-res" "$gen"; mkdir -p "$out" "$gen" "$cfgdir/com/android/tools"
python3 "$here/prep_aar_res.py" "$aars" "$out/aar-res" "$fw"
S=(); while read -r d; do [ -n "$d" ] && S+=(-S "$d"); done < "$out/aar-res/res-dirs.txt"
# first -S wins on a clash (the app's own res), the AARs' are overlays
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$appres" -A "$assets" "${S[@]}" -I "$fw" \
  --extra-packages "com.zoho.scanner:$(cat "$out/aar-res/packages.txt")" -J "$gen" -F "$out/resources.ap_"
python3 "$here/check_r.py" "$aars" "$gen"
cp "$manifest" "$out/AndroidManifest.xml"
cat > "$cfgdir/com/android/tools/test_config.properties" <<P
android_merged_manifest=$out/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
P
echo "build-res: $out/resources.ap_, R.java for $(find "$gen" -name R.java | wc -l) packages"
