#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, right after maven-dependency-plugin:build-classpath
# wrote the ':'-separated paths of every AAR dependency (incl. Robolectric's androidx.test:monitor)
# to $TARGET/aars.txt.  Usage: build-res.sh <project.build.directory> <framework-res.apk>
#  1. unpacks each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into target/classes
#     (so they are on both the compile and the test class path)
#  2. aapt (v1): app res + every AAR's res -> R.java for the app and for every AAR package whose
#     classes read their own R (--extra-packages), plus target/resources.ap_ (binary resources + assets)
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
TARGET=$1; FRAMEWORK=$2
BASE=$(cd "$(dirname "$0")" && pwd)
AAR=$TARGET/aar
GEN=$TARGET/generated-sources/r
rm -rf "$AAR" "$GEN"
mkdir -p "$AAR" "$GEN" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

IFS=: read -r -a AARS < "$TARGET/aars.txt" || true   # the file has no trailing newline
RES_ARGS=(-S "$BASE/src/main/res")                    # app first: it wins over libraries
PKGS=()
for a in "${AARS[@]}"; do
  d="$AAR/$(basename "$a" .aar)"
  # exit code 11 = "some of the named entries not present" (e.g. no libs/)
  unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$TARGET/classes" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/res" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # generate an R only for packages whose bytecode reads <pkg>/R$... (14 instead of 33 R copies)
  if [ -n "$p" ] && [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -ac "${p//.//}/R\\\$" >/dev/null; then
    PKGS+=("$p")
  fi
done
ASSET_ARGS=()
if [ -d "$BASE/src/main/assets" ]; then ASSET_ARGS=(-A "$BASE/src/main/assets"); fi

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)" \
  -F "$TARGET/resources.ap_"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=com.service.cmsh
PROPS
