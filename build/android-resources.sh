#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin copied the AARs to target/aars/main (compile scope)
# and target/aars/all (every scope).
#  1. extracts every AAR (classes.jar, libs/*.jar, res/, assets/, AndroidManifest.xml)
#  2. unzips the classes of compile-scope AARs into target/classes (so javac and
#     surefire see them) and of test-only AARs into target/test-classes
#  3. runs Debian's aapt once: R.java for the app package and every library
#     package (--extra-packages), plus the binary resource apk Robolectric reads.
# usage: android-resources.sh <basedir> <build-dir>
set -euo pipefail
BASE=$1
TARGET=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

X=$TARGET/aars/x
rm -rf "$X"
mkdir -p "$X/main" "$X/test" "$TARGET/classes" "$TARGET/test-classes"

# unzip is much faster than starting `jar` ~100 times; jar (always in the JDK) is the fallback
if command -v unzip >/dev/null; then
  unz() { mkdir -p "$2"; unzip -qo "$1" -d "$2" && rm -f "$2/META-INF/MANIFEST.MF"; }
else
  unz() { mkdir -p "$2"; (cd "$2" && jar xf "$1") && rm -f "$2/META-INF/MANIFEST.MF"; }
fi
unjar_into() { # dir-of-extracted-aar dest
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unz "$(cd "$(dirname "$j")" && pwd)/$(basename "$j")" "$2"
  done
}

for a in "$TARGET"/aars/main/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar)
  unz "$(cd "$(dirname "$a")" && pwd)/$(basename "$a")" "$X/main/$n"
  unjar_into "$X/main/$n" "$TARGET/classes"
done
for a in "$TARGET"/aars/all/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar)
  [ -f "$TARGET/aars/main/$n.aar" ] && continue   # already on the main class path
  unz "$(cd "$(dirname "$a")" && pwd)/$(basename "$a")" "$X/test/$n"
  unjar_into "$X/test/$n" "$TARGET/test-classes"
done

# aapt: app res first (highest priority), then each library's res as overlay.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
RES_ARGS=()
[ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")
PKGS=()
for d in "$X"/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  # a library needs its own R class if it declares or uses resources (non-empty R.txt)
  if [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && { [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; }; }; then PKGS+=("$p"); fi
done
# the app's own UI library (com.zenlalio.library) takes its R from the app's resources
PKGS+=(com.zenlalio.library)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")

GEN=$TARGET/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$TARGET/resources.ap_"
echo "aapt: R for $APP_PKG + $(printf '%s\n' "${PKGS[@]}" | sort -u | wc -l) library packages; $TARGET/resources.ap_"
