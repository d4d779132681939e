#!/usr/bin/env bash
# Builds the Android resources with Debian's aapt: R classes for the app and every library package,
# the resource APK, the merged assets and Robolectric's test_config.properties. Run by the pom
# (generate-sources) after the AARs are unpacked into target/aars/<artifactId>/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-res" "$T/merged-assets" "$T/generated-sources/r"
mkdir -p "$T/aar-res/ids/values" "$T/merged-assets" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res_args=(-S src/main/res) packages=()
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/merged-assets/"
for aar in "$T"/aars/*/; do
  name=$(basename "$aar")
  [ -d "$aar/assets" ] && cp -r "$aar/assets/." "$T/merged-assets/"
  [ -f "$aar/R.txt" ] && awk '$2=="id"{print $3}' "$aar/R.txt" >> "$T/aar-res/ids.txt"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$T/aar-res/$name"
    # this aapt rejects <id name="..."/>: the same declaration in the form it reads
    { grep -rl '<id name=' "$T/aar-res/$name" || true; } | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    res_args+=(-S "$T/aar-res/$name")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
# libraries' layouts refer forward to @id/...: declare every id their R.txt lists
{ echo '<resources>'; sort -u "$T/aar-res/ids.txt" | sed 's#.*#  <item type="id" name="&"/>#'; echo '</resources>'; } > "$T/aar-res/ids/values/ids.xml"
res_args+=(-S "$T/aar-res/ids")
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -A "$T/merged-assets" \
  -I "$FRAMEWORK" --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_custom_package=digital.wmt.mobile.android.iowahawkeyes
PROPS
